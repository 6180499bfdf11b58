// Stand-in for the game's backend server, which can't be had here: a small HTTP server on the JDK's
// own HTTP server that answers GET /user/cappversion/ with the JSON array in the file it is given.
// Run it alone with: java BackendServer.java PORT FILE
package lanmetec.android.crosswords.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class BackendServer {
    /** Starts the server on the loopback address; port 0 takes a free one (see getAddress()). */
    public static HttpServer start(int port, Path replyFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/user/cappversion/", exchange -> {
            byte[] body = Files.readAllBytes(replyFile);
            int status = "GET".equals(exchange.getRequestMethod()) ? 200 : 405;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (status == 200) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    /**
     * Sends the JVM's https requests for host to this server, by plain http on the loopback
     * address; requests for other hosts fail as with no network. The URL stream handler factory is
     * set once a JVM, so it reads the current server's port from the property backend.port.
     */
    public static void route(String host, HttpServer server) {
        System.setProperty("backend.port", String.valueOf(server.getAddress().getPort()));
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    if (!host.equals(url.getHost())) {
                        throw new IOException("no network for " + url);
                    }
                    int port = Integer.parseInt(System.getProperty("backend.port"));
                    return new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), port, url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // Set by an earlier server in this JVM; it reads the port set above.
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Backend stand-in on " + server.getAddress());
    }
}
