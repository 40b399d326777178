// Stand-in for the ads-settings server: serves a JSON body (by default stubs/ads.json) under
// /editor/ads.json on 127.0.0.1, and points RestAdapter at it through the "ads.settings.url"
// system property. Used by the launcher and the tests.
package adssettings;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdsSettingsServer implements AutoCloseable {
    private final HttpServer server;

    public static AdsSettingsServer serveFile(String path) throws IOException {
        return new AdsSettingsServer(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    public AdsSettingsServer(String body) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/editor/ads.json", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("ads.settings.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/editor/");
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("ads.settings.url");
    }
}
