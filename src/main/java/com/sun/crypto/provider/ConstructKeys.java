package com.sun.crypto.provider;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Rebuilds an unwrapped key from its encoding: public keys from X.509, private keys from PKCS#8,
 * secret keys as raw bytes.
 */
final class ConstructKeys {

    private ConstructKeys() {
    }

    static PublicKey constructPublicKey(byte[] encoded, String algorithm) throws InvalidKeyException, NoSuchAlgorithmException {
        try {
            return KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(encoded));
        } catch (InvalidKeySpecException ikse) {
            throw new InvalidKeyException("Cannot construct public key", ikse);
        }
    }

    static PrivateKey constructPrivateKey(byte[] encoded, String algorithm) throws InvalidKeyException, NoSuchAlgorithmException {
        try {
            return KeyFactory.getInstance(algorithm).generatePrivate(new PKCS8EncodedKeySpec(encoded));
        } catch (InvalidKeySpecException ikse) {
            throw new InvalidKeyException("Cannot construct private key", ikse);
        }
    }

    static SecretKey constructSecretKey(byte[] encoded, String algorithm) {
        return new SecretKeySpec(encoded, algorithm);
    }
}
