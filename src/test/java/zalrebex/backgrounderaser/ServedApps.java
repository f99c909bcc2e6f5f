/*
 * Serves a fixed promoted-apps reply from a JDK HttpServer on loopback and counts the requests it
 * gets. The constructor starts the server on a free port and points AppConfig.appsUrl at it, so
 * activities built afterwards fetch from it. Tests open it in try-with-resources so close stops
 * it. waitFor pumps the main looper until a condition holds.
 */
package zalrebex.backgrounderaser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import unnamed.AppConfig;

/** A promoted-apps list served from loopback, counting its requests; AppConfig points at it. */
public class ServedApps implements AutoCloseable {

    /**
     * Each image URL points at port 1 of loopback, not at this server.
     */
    public static final String THREE_APPS = "[{\"app_name\":\"One\",\"url\":\"market://details?id=one\",\"app_img\":\"http://127.0.0.1:1/one.png\"},"
            + "{\"app_name\":\"Two\",\"url\":\"market://details?id=two\",\"app_img\":\"http://127.0.0.1:1/two.png\"},"
            + "{\"app_name\":\"Three\",\"url\":\"market://details?id=three\",\"app_img\":\"http://127.0.0.1:1/three.png\"}]";

    /**
     * The handler runs on server threads while tests read the count, so an atomic counter is used.
     */
    public final AtomicInteger requests = new AtomicInteger();
    public final HttpServer server;

    public ServedApps(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apps.json", exchange -> {
            requests.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // With an empty body the length passed is 0, which sends the reply chunked, ended when
            // the stream closes.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Built from the actual bound port, so a later ServedApps repoints the URL to itself.
        AppConfig.appsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/apps.json";
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 250 tries of 20 ms bound the wait near 5 s. On timeout it returns quietly, and the
        // caller's next assertion fails instead.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }
}
