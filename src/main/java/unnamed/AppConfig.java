package unnamed;

import android.graphics.Bitmap;

/**
 * The app's settings and the values that one screen hands to the next.
 */
public class AppConfig {

    /** The promoted-apps server; the real one can't be had here, so it is this machine's stand-in (stubs/server). */
    public static String serverUrl = "http://127.0.0.1:8765/";
    /** The promoted-apps list, a JSON array of objects with app_name, url and app_img. */
    public static String appsUrl = serverUrl + "apps.json";
    /**
     * Built from serverUrl when the class loads, so changing serverUrl later changes neither
     * appsUrl nor this.
     */
    public static String privacyPolicyUrl = serverUrl + "privacy_policy.html";

    /** The folder on external storage that saved creations go to. */
    public static String folderName = "BackgroundEraser";
    public static String shareText = "Made with Background Eraser.";
    public static String creatorName = "Background Eraser";

    /** The picked photo, set by MainActivity for Erase_Crop_Activity. */
    public static Bitmap sourceBitmap;
    /** The saved creation and its file, set by Editing_Activity for Share_Activity. */
    public static Bitmap finalBitmap;
    /**
     * These are static, so they last only as long as the process; a screen restored in a new
     * process finds them null.
     */
    public static String finalImagePath;
}
