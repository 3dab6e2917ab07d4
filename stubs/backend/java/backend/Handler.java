// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

/**
 * Answers one kind of call. The result is sent as the reply body: a String as text (JSON or XML
 * when it looks so), a Reply as given, byte[] as bytes, null as an empty body, anything else as
 * Gson JSON. For a SOAP call the result is the text of <MethodResult> (XML-escaped), or raw XML
 * when it is Reply.xml(...). A thrown exception gives HTTP 500 (a SOAP Fault for SOAP calls).
 */
public interface Handler {
    Object handle(Req q) throws Exception;
}
