/*
 * Stand-in for the MFS100 USB fingerprint reader, a device that is not rebuilt here. It holds the
 * finger that is on the reader (placed by the host, as a person would put a finger on the device)
 * and hands its template to the app when asked for a capture. Templates are compared by the
 * server, not here.
 */
package mfs100;

public final class FingerprintReader {

    private static byte[] finger;

    /** The host's part: a finger with this template is put on the reader. */
    public static synchronized void placeFinger(byte[] template) {
        finger = template.clone();
    }

    /** The host's part: the finger is taken off the reader. */
    public static synchronized void liftFinger() {
        finger = null;
    }

    /** The template of the finger on the reader, or null when there is none. */
    public synchronized byte[] capture() {
        return finger == null ? null : finger.clone();
    }
}
