// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Chooses the Handler for a request: a SOAP call by its method name; else a call with a
 * key/Key parameter (an .ashx handler) by that key's value; else the first path route that
 * matches; else a GET of a stored upload or of a picture the seed names (a file in images/), by
 * file name, on any host or folder. Names and keys are case-insensitive. Anything else is a 404
 * (SOAP: a 500 Fault) and a line on stderr.
 */
public final class Router implements HttpHandler {
    private final Map<String, Handler> soap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, Handler> forms = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, Handler> paths = new LinkedHashMap<>();
    private final Map<String, Pattern> regexes = new LinkedHashMap<>();
    private final Path uploads;

    Router(Path uploads) {
        this.uploads = uploads;
    }

    /** A SOAP 1.1 method, by the local name of the Body's first element. */
    public void soap(String methodName, Handler h) {
        add(soap, methodName, h);
    }

    /** An .ashx form handler (POST or GET), by the value of its key/Key/KEY parameter. */
    public void form(String key, Handler h) {
        add(forms, key, h);
    }

    /**
     * Any other URL: matches when host+path ends with pattern (case-insensitive), or when the
     * path or host+path matches pattern as a regular expression ("/api/Get.*",
     * "files-host\\.example/MaalKhanaFiles/.*").
     */
    public void path(String pattern, Handler h) {
        add(paths, pattern, h);
        try {
            regexes.put(pattern, Pattern.compile(pattern, Pattern.CASE_INSENSITIVE));
        } catch (PatternSyntaxException e) {
            // a plain suffix
        }
    }

    private static void add(Map<String, Handler> routes, String name, Handler h) {
        if (routes.putIfAbsent(name, h) != null) throw new IllegalStateException("registered twice: " + name);
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        Req q = null;
        try {
            q = new Req(x, uploads);
            if (q.soapMethod != null) {
                Handler h = soap.get(q.soapMethod);
                if (h == null) {
                    log("no handler for " + q.describe());
                    send(x, Reply.text(500, "text/xml; charset=utf-8", fault("stand-in has no SOAP method " + q.soapMethod)));
                } else {
                    send(x, Reply.text(200, "text/xml; charset=utf-8", soapAnswer(q, h.handle(q))));
                }
                return;
            }
            Handler h = q.has("key") ? forms.get(q.param("key")) : null;
            if (h == null) h = route(q);
            if (h != null) {
                send(x, reply(h.handle(q)));
                return;
            }
            Path f = uploads.resolve(storedName(q.path));
            if (!Files.isRegularFile(f)) f = Backend.dir().resolve("images").resolve(storedName(q.path));
            if (q.method.equals("GET") && Files.isRegularFile(f)) {
                String type = URLConnection.guessContentTypeFromName(f.toString());
                send(x, new Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f)));
                return;
            }
            log("no handler for " + q.describe());
            send(x, Reply.text(404, "text/plain; charset=utf-8", "backend stand-in: no handler for " + q.describe()));
        } catch (Exception e) {
            log("error answering " + (q == null ? x.getRequestURI() : q.describe()) + ": " + e);
            e.printStackTrace();
            boolean isSoap = q != null && q.soapMethod != null;
            send(x, isSoap ? Reply.text(500, "text/xml; charset=utf-8", fault(e.toString()))
                    : Reply.text(500, "text/plain; charset=utf-8", e.toString()));
        } finally {
            x.close();
        }
    }

    private Handler route(Req q) {
        String target = q.host + q.path;
        for (Map.Entry<String, Handler> e : paths.entrySet()) {
            Pattern p = regexes.get(e.getKey());
            if (target.toLowerCase().endsWith(e.getKey().toLowerCase())
                    || p != null && (p.matcher(q.path).matches() || p.matcher(target).matches())) return e.getValue();
        }
        return null;
    }

    private static Reply reply(Object result) {
        if (result instanceof Reply) return (Reply) result;
        if (result instanceof byte[]) return new Reply(200, "application/octet-stream", (byte[]) result);
        String s = result == null ? "" : result instanceof String ? (String) result : Seed.GSON.toJson(result);
        String t = s.trim();
        String type = t.startsWith("{") || t.startsWith("[") ? "application/json" : t.startsWith("<") ? "text/xml" : "text/plain";
        return Reply.text(200, type + "; charset=utf-8", s);
    }

    private static String soapAnswer(Req q, Object result) {
        Reply r = result instanceof Reply ? (Reply) result : null;
        String text = r != null && r.isXml() ? new String(r.body, StandardCharsets.UTF_8)
                : escape(new String(reply(result).body, StandardCharsets.UTF_8));
        String m = q.soapMethod;
        return envelope("<" + m + "Response xmlns=\"" + escape(q.soapNamespace) + "\"><" + m + "Result>" + text
                + "</" + m + "Result></" + m + "Response>");
    }

    private static String fault(String message) {
        return envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(message) + "</faultstring></soap:Fault>");
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    public static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    private static final AtomicLong unnamed = new AtomicLong();

    /** The name an upload is stored and served under: the sent file name, cleaned. */
    static String storedName(String fileName) {
        String n = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        return n.isEmpty() || n.matches("\\.+") ? "upload-" + unnamed.incrementAndGet() : n;
    }

    private static void send(HttpExchange x, Reply r) throws IOException {
        x.getResponseHeaders().set("Content-Type", r.type);
        x.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(r.body);
        }
    }

    private static void log(String s) {
        System.err.println("backend: " + s);
    }
}
