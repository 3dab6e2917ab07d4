// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import java.nio.charset.StandardCharsets;

/** A reply with its own status or content type, for a Handler that needs one. */
public final class Reply {
    public final int status;
    public final String type;
    public final byte[] body;

    public Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    public static Reply text(int status, String type, String body) {
        return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /** XML; a SOAP handler's answer put unescaped into <MethodResult> (e.g. a .NET DataSet). */
    public static Reply xml(String xml) {
        return text(200, "text/xml; charset=utf-8", xml);
    }

    boolean isXml() {
        return type.startsWith("text/xml");
    }
}
