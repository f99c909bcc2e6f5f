/*
 * Exercises the home screen (MainActivity) and the exit screen (Back_Activity) under Robolectric.
 * It covers the promoted-apps grids fed from a local ServedApps server, the caching of that list
 * in PrefsManager under a saved time, the rating dialog on back, the exit dialog, and the buttons
 * that open creations, the privacy page and the photo picker. State shared across tests lives in
 * statics: the PrefsManager singleton, reset before each test, and AppConfig fields such as
 * appsUrl, which each ServedApps repoints.
 */
package zalrebex.backgrounderaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.PrefsManager;
import zalrebex.backgrounderaser.Activity.Back_Activity;
import zalrebex.backgrounderaser.Activity.Erase_Crop_Activity;
import zalrebex.backgrounderaser.Activity.MainActivity;
import zalrebex.backgrounderaser.Activity.My_Creation_Activity;
import zalrebex.backgrounderaser.Activity.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void grantPermissions() {
        // Clearing the singleton makes getInstance build a new one on this test's application
        // rather than reuse one kept from an earlier test.
        PrefsManager.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        // Grants every listed permission up front, so the activities' permission checks pass
        // without any request dialog.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_SETTINGS", "android.permission.CHANGE_CONFIGURATION", "android.permission.READ_PHONE_STATE",
                "android.permission.RECEIVE_BOOT_COMPLETED", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    /**
     * Reads the class of the next activity the given one started. It throws NullPointerException
     * if nothing was started.
     */
    static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void servedAppsFillBothGridsAndOpenTheirUrl() throws Exception {
        try (ServedApps served = new ServedApps(200, ServedApps.THREE_APPS)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The fetch completes asynchronously, so the test polls while pumping the main looper
            // until the adapter is set.
            ServedApps.waitFor(() -> main.splashGrid.getAdapter() != null);
            assertEquals(3, main.splashGrid.getAdapter().getCount());
            // Position 1 is the second entry of THREE_APPS, so its store URL is the one opened.
            main.splashGrid.performItemClick(null, 1, 1);
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("market://details?id=two", open.getDataString());

            Back_Activity back = Robolectric.buildActivity(Back_Activity.class).setup().get();
            ServedApps.waitFor(() -> back.gridView.getAdapter() != null);
            assertEquals(3, back.gridView.getAdapter().getCount());
            // A positive height shows the grid was measured with its items, which getChildCount
            // then confirms as three laid-out children.
            assertTrue(back.gridView.getHeight() > 0);
            assertEquals(3, back.gridView.getChildCount());
            String[] names = {"One", "Two", "Three"};
            for (int i = 0; i < 3; i++) {
                // In each grid item, child 1 is the TextView with the app's name.
                TextView name = (TextView) ((ViewGroup) back.gridView.getChildAt(i)).getChildAt(1);
                assertEquals(names[i], name.getText().toString());
            }
            back.gridView.performItemClick(null, 0, 0);
            assertEquals("market://details?id=one", shadowOf(back).getNextStartedActivity().getDataString());
            // From here an intent no installed activity resolves makes startActivity fail, so the
            // same click falls back to a toast.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            back.gridView.performItemClick(null, 0, 0);
            assertEquals("No store app found", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void emptyListOrFailedFetchIsRequestedOnce() throws Exception {
        try (ServedApps served = new ServedApps(200, "[]")) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ServedApps.waitFor(() -> main.appsRequested);
            // The pause leaves time for a second request to arrive, so the count of 1 shows no
            // repeat fetch.
            Thread.sleep(300);
            assertEquals(1, served.requests.get());
            // An empty list is still stored, under the same key the cache test fills.
            assertEquals("[]", PrefsManager.getInstance(main).getString("splash1_json"));
        }
        // Blanking the exit screen's saved time keeps it from using a cache, so it must fetch.
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).putString("time_of_get_app_EXIT", "");
        try (ServedApps failing = new ServedApps(500, "")) {
            Back_Activity back = Robolectric.buildActivity(Back_Activity.class).setup().get();
            ServedApps.waitFor(() -> failing.requests.get() > 0);
            Thread.sleep(300);
            assertEquals(1, failing.requests.get());
            // After a 500 response, the flag stays false even though exactly one request was made.
            assertFalse(back.appsRequested);
        }
    }

    @Test
    public void savedTimeUnderSixHoursUsesTheCache() throws Exception {
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("splash1_json", ServedApps.THREE_APPS);
        // The time is written in the same dd-MM-yyyy HH:mm:ss pattern. Five hours old is inside
        // the six-hour window, so the cached three apps show and the server sees 0 requests.
        String fiveHoursAgo = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - 5 * 3600 * 1000L));
        prefs.putString("time_of_get_app_splash", fiveHoursAgo);
        try (ServedApps served = new ServedApps(200, "[]")) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ServedApps.waitFor(() -> main.splashGrid.getAdapter() != null);
            assertEquals(3, main.splashGrid.getAdapter().getCount());
            assertEquals(0, served.requests.get());
        }
    }

    /**
     * On the home screen, back opens the rating dialog. The most recent dialog is returned to be
     * clicked.
     */
    static Dialog pressBackForRating(MainActivity main) {
        main.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void ratingFlowsStoreTheFlagAndReachTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pressBackForRating(main).findViewById(R.id.maybe).performClick();
        assertEquals(Back_Activity.class.getName(), startedClass(main));
        assertFalse(main.prefs.getBoolean("rateus", true));

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog rating = pressBackForRating(main);
        View rateNow = rating.findViewById(R.id.ratenow);
        // The rate-now button stays hidden until the low-star choice is made.
        assertEquals(View.GONE, rateNow.getVisibility());
        rating.findViewById(R.id.star123).performClick();
        assertEquals(View.VISIBLE, rateNow.getVisibility());
        rateNow.performClick();
        assertTrue(main.prefs.getBoolean("rateus", false));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);
        // Resetting the flag makes the next back show the rating dialog again.
        main.prefs.edit().putBoolean("rateus", false).commit();

        pressBackForRating(main).findViewById(R.id.star45).performClick();
        assertTrue(main.prefs.getBoolean("rateus", false));
        // The five-star choice opens the app's own store page.
        assertEquals("market://details?id=zalrebex.backgrounderaser", shadowOf(main).getNextStartedActivity().getDataString());
        main.prefs.edit().putBoolean("rateus", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pressBackForRating(main).findViewById(R.id.star45).performClick();
        assertEquals("No store app found", ShadowToast.getTextOfLatestToast());

        // After the rating flows above, back goes straight to Back_Activity with no dialog in
        // between.
        main.onBackPressed();
        assertEquals(Back_Activity.class.getName(), startedClass(main));
    }

    @Test
    public void exitDialogNoReopensMainActivity() {
        Back_Activity back = Robolectric.buildActivity(Back_Activity.class).setup().get();
        back.onBackPressed();
        // btn_no on the exit dialog returns to the home screen and finishes the exit screen.
        Back_Activity.getExitDialog(back).findViewById(R.id.btn_no).performClick();
        assertEquals(MainActivity.class.getName(), startedClass(back));
        assertTrue(back.isFinishing());
    }

    @Test
    public void myCreationOpensTheGalleryAndNoAdLeavesNoAdSpace() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling delivers the ad's load result. With no ad loaded, the native ad container is left
        // GONE and takes no space.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.nativeAdContainer.getVisibility());
        main.findViewById(R.id.mycreation).performClick();
        assertEquals(My_Creation_Activity.class.getName(), startedClass(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyControlOpensThePolicyPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.privacy_policy).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The WebView shadow records the last URL loaded, which must be the configured privacy
        // policy address.
        assertEquals(AppConfig.privacyPolicyUrl, shadowOf((WebView) web.findViewById(R.id.wvPrivacyPolicy)).getLastLoadedUrl());
    }

    @Test
    public void pickedPhotoOpensTheEraser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.start).performClick();
        // Start opens the system picker for a result, and this intent is what receiveResult
        // answers.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 6 PNG is written, so a source width of 8 proves the picked file was decoded
            // into AppConfig.sourceBitmap.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(8, AppConfig.sourceBitmap.getWidth());
        assertEquals(Erase_Crop_Activity.class.getName(), startedClass(main));
    }
}
