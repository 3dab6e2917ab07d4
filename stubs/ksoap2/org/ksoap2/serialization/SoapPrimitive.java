// Stand-in for the ksoap2 library (not served by Maven Central), written for this project:
// an answer element that holds text only; toString() gives the text.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
