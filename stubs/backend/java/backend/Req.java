// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One request: the query string, a form-urlencoded body, multipart fields and the SOAP method's
 * parameters all land in params (names case-insensitive); multipart files in uploads.
 */
public final class Req {
    public final String method, scheme, host, path, query;
    public final Headers headers;
    public final byte[] body;
    public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final List<Upload> uploads = new ArrayList<>();
    /** Set for a SOAP call: the local name and namespace of the Body's first element. */
    public String soapMethod, soapNamespace;

    /** A file of a multipart upload, stored under its (cleaned) file name; GET of url serves it. */
    public static final class Upload {
        public final String field, fileName, url;
        public final Path file;

        Upload(String field, String fileName, Path file, String url) {
            this.field = field;
            this.fileName = fileName;
            this.file = file;
            this.url = url;
        }
    }

    Req(HttpExchange x, Path uploadsDir) throws IOException {
        method = x.getRequestMethod();
        scheme = x instanceof HttpsExchange ? "https" : "http";
        headers = x.getRequestHeaders();
        String h = headers.getFirst("Host");
        host = h == null ? "localhost" : h.replaceFirst(":\\d+$", "").toLowerCase();
        path = x.getRequestURI().getPath();
        query = x.getRequestURI().getRawQuery();
        body = x.getRequestBody().readAllBytes();
        form(query);
        String type = String.valueOf(headers.getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            multipart(uploadsDir, h == null ? host : h);
            return;
        }
        String text = text().trim();
        if (text.startsWith("<")) soap();
        else if (!text.startsWith("{") && !text.startsWith("[")) form(text);
    }

    /** The parameter's value, or "" when it was not sent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The raw body as UTF-8 text (e.g. a JSON body). */
    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public String describe() {
        String what = soapMethod != null ? "SOAP method " + soapMethod : has("key") ? "key=" + param("key") : method;
        return what + " at " + scheme + "://" + host + path + (query == null ? "" : "?" + query) + " params " + params.keySet();
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) params.put(decode(pair), "");
            else params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    /** Some callers send values unencoded: those that don't decode stay as sent. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void soap() {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
            if (!"Envelope".equals(env.getLocalName())) return;
            for (Element b = child(env); b != null; b = next(b)) {
                if (!"Body".equals(b.getLocalName())) continue;
                Element m = child(b);
                if (m == null) return;
                soapMethod = m.getLocalName();
                soapNamespace = m.getNamespaceURI() == null ? "" : m.getNamespaceURI();
                for (Element p = child(m); p != null; p = next(p)) params.put(p.getLocalName(), p.getTextContent());
            }
        } catch (Exception e) {
            // not XML that can be read: the handler still has the raw body
        }
    }

    private static Element child(Element e) {
        Node n = e.getFirstChild();
        while (n != null && !(n instanceof Element)) n = n.getNextSibling();
        return (Element) n;
    }

    private static Element next(Element e) {
        Node n = e.getNextSibling();
        while (n != null && !(n instanceof Element)) n = n.getNextSibling();
        return (Element) n;
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /** multipart/form-data: fields into params, files stored in uploadsDir. */
    private void multipart(Path uploadsDir, String hostPort) throws IOException {
        Matcher b = BOUNDARY.matcher(headers.getFirst("Content-Type"));
        if (!b.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + b.group(1);
        int at = all.indexOf(delim);
        while (at >= 0) {
            int start = at + delim.length();
            if (all.startsWith("--", start)) break;
            int headEnd = all.indexOf("\r\n\r\n", start);
            int end = all.indexOf("\r\n" + delim, headEnd + 4);
            if (headEnd < 0 || end < 0) break;
            String head = all.substring(start, headEnd);
            byte[] data = all.substring(headEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            Matcher n = NAME.matcher(head), fn = FILENAME.matcher(head);
            String field = n.find() ? n.group(1) : "";
            if (fn.find()) {
                String name = Router.storedName(fn.group(1));
                Path file = uploadsDir.resolve(name);
                Files.write(file, data);
                uploads.add(new Upload(field, fn.group(1), file, scheme + "://" + hostPort + "/uploads/" + name));
            } else {
                params.put(field, new String(data, StandardCharsets.UTF_8));
            }
            at = end + 2;
        }
    }
}
