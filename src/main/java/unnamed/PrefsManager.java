package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's string settings, such as the cached promoted-apps lists and the times they were
 * fetched.
 */
public class PrefsManager {

    public static PrefsManager instance;
    public SharedPreferences prefs;

    public PrefsManager(Context context) {
        // Uses the application context, so the shared instance does not hold on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("prefs_manager", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads cannot create two instances. The first caller's context is
     * the one kept.
     */
    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    /** Gives "" for a key that was never stored. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a read right after still sees the new value.
        prefs.edit().putString(key, value).apply();
    }
}
