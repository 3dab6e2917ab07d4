// Backend stand-in (stubs/backend): the app's servers can't be had, so this answers for them.
package backend;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One server for every host in stubs/backend/hosts, on 127.0.0.1: HTTP on port 80 (and the
 * extra ports some URLs name, 8055), HTTPS on 443 with keystore.p12. System properties:
 * backend.http.port, backend.https.port, backend.http.extraPorts (comma list, "" for none),
 * backend.dir (seed files and keystore; default stubs/backend).
 */
public final class Backend {
    private static final List<HttpServer> servers = new ArrayList<>();

    static Path dir() {
        return Paths.get(System.getProperty("backend.dir", "stubs/backend"));
    }

    /** Starts the servers once; later calls do nothing. */
    public static synchronized void start() {
        if (!servers.isEmpty()) return;
        try {
            Router router = new Router(Files.createTempDirectory("backend-uploads"));
            for (Area a : Areas.ALL) a.register(router);
            Store.reset();
            List<Integer> http = new ArrayList<>(List.of(Integer.getInteger("backend.http.port", 80)));
            for (String p : System.getProperty("backend.http.extraPorts", "8055").split(",")) {
                if (!p.isBlank()) http.add(Integer.parseInt(p.trim()));
            }
            for (int port : http) servers.add(HttpServer.create(address(port), 50));
            HttpsServer https = HttpsServer.create(address(Integer.getInteger("backend.https.port", 443)), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl()));
            servers.add(https);
            for (HttpServer s : servers) {
                s.createContext("/", router);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
            }
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("backend stand-in did not start: " + e, e);
        }
    }

    public static synchronized void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
    }

    /** 127.0.0.1 unless backend.address names another loopback address (the hosts file must map there too). */
    private static InetSocketAddress address(int port) throws java.net.UnknownHostException {
        String a = System.getProperty("backend.address", "");
        return new InetSocketAddress(a.isEmpty() ? InetAddress.getLoopbackAddress() : InetAddress.getByName(a), port);
    }

    private static SSLContext ssl() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir().resolve("keystore.p12"))) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), null, null);
        return c;
    }

    /** Runs the stand-in alone (as root for ports 80 and 443). */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.err.println("backend stand-in listening on 127.0.0.1 (seed and keystore from " + dir().toAbsolutePath() + ")");
        Thread.currentThread().join();
    }
}
