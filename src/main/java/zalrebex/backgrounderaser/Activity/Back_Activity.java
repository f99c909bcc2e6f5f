/*
 * Shows an exit screen with a grid of promoted apps, and on back press asks whether to leave or
 * return to MainActivity. onCreate loads a banner and calls loadExitContent, which compares a
 * saved timestamp with now to choose between the JSON cached under "exit_json" and a background
 * ExitJsonFetcher run. populateExitGrid parses that JSON into three static parallel lists, builds
 * an ExitAppAdapter and posts it to the UI thread. The static accessors at the end take the
 * activity as an argument and expose its dialog, PrefsManager, refresh and request flag.
 */
package zalrebex.backgrounderaser.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import zalrebex.backgrounderaser.R;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdRequest;
import unnamed.ExitAdapterUpdater;
import unnamed.ExitAppAdapter;
import unnamed.ExitItemClickListener;
import unnamed.ExitJsonFetcher;
import unnamed.PrefsManager;

public class Back_Activity extends AppCompatActivity {
    /**
     * Parallel lists filled by populateExitGrid: index i in appImages, appNames and appUrls
     * describes the same app. They are static, so their contents are shared by every instance and
     * outlive this one.
     */
    public static ArrayList<String> appImages = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appUrls = new ArrayList<>();

    // Dialog & prefs
    public Dialog exitDialog;
    public PrefsManager prefsManager;
    /**
     * Whole hours since the time saved under "time_of_get_app_EXIT", truncated toward zero; set to
     * 0 when that time can't be parsed.
     */
    public int hoursSinceExit;
    /**
     * While false, an empty cached array makes populateExitGrid start a fetch; it is changed only
     * through setAppsRequested.
     */
    public boolean appsRequested = false;

    public GridView gridView;
    public AdView bannerAdView;

    @Override
    public void onBackPressed() {
        // Show custom exit dialog
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_dialog);
        // Not cancelable, so back presses and outside taps leave it open; only the two buttons
        // close it.
        exitDialog.setCancelable(false);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        com.google.android.gms.ads.AdView banner = exitDialog.findViewById(R.id.adView);
        // The ad loads only with a network; offline it is made INVISIBLE rather than GONE, so its
        // space in the layout stays reserved.
        if (isOnline()) {
            banner.setVisibility(View.VISIBLE);
            banner.loadAd(new AdRequest.Builder().build());
        } else {
            banner.setVisibility(View.INVISIBLE);
        }

        Button btnNo = exitDialog.findViewById(R.id.btn_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Go to Main Activity
                Back_Activity.this.startActivity(new Intent(Back_Activity.this, MainActivity.class));
                Back_Activity.this.finish();
                Back_Activity.this.exitDialog.dismiss();
            }
        });

        Button btnYes = exitDialog.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Back_Activity.this.finish();
                // System.exit(0) ends the whole process after finish() has been called.
                System.exit(0);
                Back_Activity.this.exitDialog.dismiss();
            }
        });

        exitDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_);

        // Facebook banner
        bannerAdView = new AdView(this,
                getResources().getString(R.string.small_fb_id),
                AdSize.BANNER_HEIGHT_90);

        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(bannerAdView);
        bannerAdView.loadAd();

        // Full screen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // prefsManager and gridView must be assigned before loadExitContent, which reads prefs
        // and, through populateExitGrid, sets the grid's click listener.
        prefsManager = PrefsManager.getInstance(this);
        gridView = findViewById(R.id.applist3);

        loadExitContent();
    }

    @Override
    public void onDestroy() {
        // bannerAdView is null only if onCreate never reached its creation.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    public final void fetchAppsAsync() {
        // Runs ExitJsonFetcher on a new plain thread so its work stays off the UI thread.
        new Thread(new ExitJsonFetcher(Back_Activity.this)).start();
    }

    public boolean isOnline() {
        ConnectivityManager manager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline here.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public final void loadExitContent() {
        // decide whether to hit network based on a 6-hour cache
        Calendar cal = Calendar.getInstance();
        // Formatting now and parsing it back with the same pattern drops milliseconds, so both
        // dates are compared at whole-second precision.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String nowTime = dateFormat.format(cal.getTime());
        String lastSavedTime = prefsManager.getString("time_of_get_app_EXIT");

        try {
            Date now = dateFormat.parse(nowTime);
            Date saved = dateFormat.parse(lastSavedTime);
            long diffMillis = now.getTime() - saved.getTime();
            // Integer division truncates: a saved time 7 h 30 min ago gives 27,000,000 / 3,600,000
            // = 7 hours, past the 6-hour window; 5 h 59 min gives 5 and the cache is used.
            hoursSinceExit = (int) (diffMillis / (60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            hoursSinceExit = 0; // falls back to the cached JSON if parsing fails
        }

        // A negative value, from a saved time later than now, fails this test and takes the
        // network branch like a stale cache.
        if (hoursSinceExit >= 0 && hoursSinceExit < 6) {
            // use cached JSON
            populateExitGrid();
        } else if (isOnline()) {
            fetchAppsAsync();
        } else {
            // offline: use cached JSON
            populateExitGrid();
        }
    }

    // Stores the current time under time_of_get_app_EXIT
    public void saveExitTime() {
        // Uses the same pattern that loadExitContent parses; if the two differ, every later parse
        // fails and hoursSinceExit falls back to 0.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String nowTime = dateFormat.format(cal.getTime());
        prefsManager.putString("time_of_get_app_EXIT", nowTime);
    }

    public final void populateExitGrid() {
        String jsonString = prefsManager.getString("exit_json");

        // A missing or empty cache always starts a fetch, whatever appsRequested holds.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONArray appsJson = new JSONArray(jsonString);
                // An empty array leaves the previous lists untouched and starts a fetch only while
                // appsRequested is false.
                if (appsJson.length() > 0) {
                    appNames.clear();
                    appUrls.clear();
                    appImages.clear();

                    for (int i = 0; i < appsJson.length(); i++) {
                        // getJSONObject and getString throw JSONException when an entry or key is
                        // missing; the catch then ends the loop, leaving the lists partly filled
                        // and no adapter built.
                        JSONObject app = appsJson.getJSONObject(i);
                        String name = app.getString("app_name");
                        String url = app.getString("url");
                        String image = app.getString("app_img");

                        appImages.add(image);
                        appNames.add(name);
                        appUrls.add(url);
                    }

                    final ExitAppAdapter exitAdapter =
                            new ExitAppAdapter(Back_Activity.this, appUrls, appImages, appNames);

                    // runOnUiThread posts the adapter update to the UI thread, so it runs there
                    // whichever thread called this method.
                    runOnUiThread(new ExitAdapterUpdater(Back_Activity.this, exitAdapter));
                } else if (!appsRequested) {
                    fetchAppsAsync();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // no JSON yet
            fetchAppsAsync();
        }

        // The click listener is set on every call and on all branches, even when no adapter was
        // built.
        gridView.setOnItemClickListener(new ExitItemClickListener(Back_Activity.this));
    }

    // Static accessors
    public static Dialog getExitDialog(Back_Activity activity) {
        return activity.exitDialog;
    }

    public static PrefsManager getPrefsManager(Back_Activity activity) {
        return activity.prefsManager;
    }

    /**
     * Re-runs the timestamp check in loadExitContent, so it may fetch again or repopulate from the
     * cache.
     */
    public static void refreshExitContent(Back_Activity activity) {
        activity.loadExitContent();
    }

    public static boolean setAppsRequested(Back_Activity activity, boolean val) {
        // Assigns the flag and returns the new value.
        return activity.appsRequested = val;
    }
}
