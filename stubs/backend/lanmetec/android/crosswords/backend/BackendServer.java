// Stand-in for the game's backend server, which can't be had here: a small HTTP server on the JDK's
// own HTTP server that answers GET /user/cappversion/ with the JSON array in the file it is given.
// Run it alone with: java BackendServer.java PORT FILE
package lanmetec.android.crosswords.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Backend stand-in on " + server.getAddress());
    }
}
