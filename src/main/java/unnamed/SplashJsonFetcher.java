package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import zalrebex.backgrounderaser.Activity.MainActivity;

/**
 * Fetches the promoted-apps list for the home screen on a background thread. On success the body
 * is cached with its time and the grid is refreshed; on failure nothing more happens, so an offline
 * start never loops.
 */
public class SplashJsonFetcher implements Runnable {

    public MainActivity mainActivity;

    public SplashJsonFetcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Runs off the main thread, so the blocking network read below never stalls the UI.
     */
    public void run() {
        String body = fetchString(AppConfig.appsUrl);
        // An unreachable server or an error answer leaves the cached list and its time as they
        // were.
        if (body == null) {
            return;
        }
        // The body and its time are saved before the grid is refreshed, so the refresh sees the
        // new list.
        MainActivity.getPrefsManager(mainActivity).putString("splash1_json", body);
        mainActivity.saveSplashTime();
        MainActivity.setAppsRequested(mainActivity, true);
        MainActivity.refreshSplashContent(mainActivity);
    }

    /** The body of a successful GET as text, or null. */
    public static String fetchString(String address) {
        byte[] body = download(address);
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }

    /** The body of a successful GET, or null when the server can't be reached or answers an error. */
    public static byte[] download(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            // Ten seconds each for connecting and for reading. A stalled server then ends in an
            // IOException, which is caught below and returned as null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 counts as failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 only at the end of the body. Only the n bytes each read filled are
            // copied.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early null for a non-200 answer.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
