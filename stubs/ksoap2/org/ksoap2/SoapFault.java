// Stand-in for the ksoap2 library (not served by Maven Central), written for this project:
// a SOAP Fault answered by the server, thrown by SoapSerializationEnvelope.getResponse().
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
