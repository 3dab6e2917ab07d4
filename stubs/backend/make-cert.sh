#!/bin/sh
# Regenerates the backend stand-in's self-signed certificate for every name in ./hosts
# (keystore.p12 for the server, truststore.p12 for the JVM; password changeit). Not run by the build.
set -e
cd "$(dirname "$0")"
san=$(awk '!/^#/ && NF > 1 { printf "%sdns:%s", sep, $2; sep="," }' hosts),ip:127.0.0.1
rm -f keystore.p12 truststore.p12 backend.crt
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=backend stand-in" \
  -ext "SAN=$san" -storetype PKCS12 -keystore keystore.p12 -storepass changeit -keypass changeit
keytool -exportcert -alias backend -keystore keystore.p12 -storepass changeit -file backend.crt
keytool -importcert -noprompt -alias backend -file backend.crt -storetype PKCS12 -keystore truststore.p12 -storepass changeit
rm -f backend.crt
