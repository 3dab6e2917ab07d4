// Stand-in for the ksoap2 library (not served by Maven Central), written for this project:
// only the members the app calls. Both version constants mean SOAP 1.1, the only version spoken.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final int VER110 = 110;
}
