/*
 * Runs the home screen: a start button that picks a gallery image and hands it to
 * Erase_Crop_Activity, a link to saved creations, a privacy page, a native ad, an interstitial and
 * a grid of promoted apps. onCreate requests permissions, wires the click listeners, loads the
 * ads, opens the "rate" preferences and calls checkSplashTime. That method compares a saved
 * timestamp with now to choose between the JSON cached under "splash1_json" and a background
 * SplashJsonFetcher run. onBackPressed shows a rating dialog until the "rateus" flag is saved as
 * true, then goes straight to Back_Activity.
 */
package zalrebex.backgrounderaser.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import zalrebex.backgrounderaser.R;

import com.facebook.ads.NativeAd;
import com.facebook.ads.internal.settings.AdInternalSettings;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdHelper;
import unnamed.AdRequest;
import unnamed.AppConfig;
import unnamed.MainInterstitialListener;
import unnamed.MainNativeAdListener;
import unnamed.PrefsManager;
import unnamed.SplashAdapterUpdater;
import unnamed.SplashAppAdapter;
import unnamed.SplashItemClickListener;
import unnamed.SplashJsonFetcher;

public class MainActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Set to this activity in onCreate; the rating dialog reads the package name through it.
     */
    public static AppCompatActivity activeInstance;
    /**
     * Parallel lists filled by populateSplashGrid: index i of each describes the same app. They
     * are static, so they are shared across instances and kept after the activity finishes.
     */
    public static ArrayList<String> splashImages = new ArrayList<>();
    public static ArrayList<String> splashNames = new ArrayList<>();
    public static ArrayList<String> splashUrls = new ArrayList<>();
    public NativeAd nativeAd;
    public AdHelper interstitialManager;
    public PrefsManager prefsManager;
    /**
     * Whole hours since "time_of_get_app_splash", truncated toward zero; 0 when parsing fails.
     */
    public int hoursSinceSplash;
    /**
     * While false, an empty cached array starts another fetch; it is changed only through
     * setAppsRequested.
     */
    public boolean appsRequested = false;

    /**
     * Raw millisecond difference behind hoursSinceSplash; it keeps its last value when parsing
     * fails.
     */
    public long splashTimeDiffMillis = 0;
    public GridView splashGrid;
    public LinearLayout nativeAdContainer;
    /**
     * prefs and editor belong to the "rate" file and are kept apart from prefsManager.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Uri imageUri;
    public ImageView startButton, myCreationButton;

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return a code other than RESULT_OK and are ignored.
        if (resultCode == AppCompatActivity.RESULT_OK) {

            // 100 is the request code that the start button's pick intent uses in onClick.
            if (requestCode == 100) {
                imageUri = data.getData();
                try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                    // The decoded bitmap is kept in the static AppConfig.sourceBitmap for the next
                    // screen, and this activity finishes after starting Erase_Crop_Activity.
                    AppConfig.sourceBitmap = BitmapFactory.decodeStream(inputStream);
                    startActivity(new Intent(MainActivity.this, Erase_Crop_Activity.class));
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Image could not be opened", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public void onBackPressed() {
        // Once "rateus" is true, the rating dialog is skipped and back goes directly to
        // Back_Activity.
        if (this.prefs.getBoolean("rateus",false))
        {
            this.startActivity(new Intent(this, Back_Activity.class));
            this.finish();
        }
        else
        {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rating_cusyom_dialog);
            // Not cancelable, so one of its buttons must close it.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final Button star123Button = (Button)dialog.findViewById(R.id.star123);
            Button star4Button = (Button)dialog.findViewById(R.id.star45);

            final Button cancelButton = (Button)dialog.findViewById(R.id.maybe);


            final Button rateNowButton = (Button)dialog.findViewById(R.id.ratenow);
            star123Button.setOnClickListener(new OnClickListener() {
                // The 1–3 star button only reveals the rate-now button; nothing is saved until
                // that button is pressed.
                public void onClick(View v) {
                    rateNowButton.setVisibility(View.VISIBLE);
                }
            });


            star4Button.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Saves "rateus" as true before opening the store listing, so the rating
                    // dialog won't show again.
                    MainActivity.this.editor.putBoolean("rateus", true);
                    MainActivity.this.editor.commit();
                    MainActivity.this.editor.apply();
                    dialog.dismiss();
                    try {
                        // The market URI needs an app that handles it; without one, startActivity
                        // throws ActivityNotFoundException and a toast is shown.
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + MainActivity.activeInstance.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(MainActivity.this, "No store app found", Toast.LENGTH_LONG).show();
                    }
                }
            });

            cancelButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Saves false, so the rating dialog appears again on the next back press, then
                    // moves on to Back_Activity.
                    MainActivity.this.editor.putBoolean("rateus", false);
                    MainActivity.this.editor.commit();
                    MainActivity.this.editor.apply();
                    dialog.dismiss();
                    MainActivity.this.startActivity(new Intent(MainActivity.this, Back_Activity.class));
                    MainActivity.this.finish();
                }
            });

            rateNowButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Marks the app as rated and opens the feedback dialog instead of the store.
                    MainActivity.this.editor.putBoolean("rateus", true);
                    MainActivity.this.editor.commit();
                    MainActivity.this.editor.apply();
                    dialog.dismiss();

                    showFeedbackDialog();

                    Toast.makeText(MainActivity.this, "Thanks For Give FeedBack", Toast.LENGTH_LONG).show();
                }
            });
            dialog.show();
        }
    }

    /**
     * Static read of nativeAd, which stays null when onCreate ran offline.
     */
    public static NativeAd getNativeAd(MainActivity mainActivity) {
        return mainActivity.nativeAd;
    }

    public void onClick(View v) {
        // Dispatches on the clicked view's id; onCreate registers this listener on these three
        // views only.
        switch (v.getId()) {
            case R.id.privacy_policy:
                startActivity(new Intent(MainActivity.this, WebActivity.class));
                return;
            case R.id.mycreation:
                startActivity(new Intent(MainActivity.this, My_Creation_Activity.class));
                // The interstitial is shown only if it has already loaded, otherwise the user
                // moves on without it; isLoaded and delegate belong to AdHelper.
                if (interstitialManager != null && interstitialManager.isLoaded()) {
                    interstitialManager.delegate.show();

               }
                // This activity finishes after My_Creation_Activity starts; that screen's back
                // button relaunches MainActivity.
                finish();
                return;
            case R.id.start:

                // onActivityResult matches request code 100. This activity stays open here and
                // finishes only after a picked image is decoded.
                startActivityForResult(
                        new Intent(
                                "android.intent.action.PICK",
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        100);
                if (interstitialManager != null && interstitialManager.isLoaded()) {
                    interstitialManager.delegate.show();

               }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registers the id from the test_devise string resource as an ad test device.
        AdInternalSettings.addTestDevice(getResources().getString(R.string.test_devise));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // From API 23, permissions are granted at runtime. The full set is requested again, with
        // request code 10, whenever any one of them is not granted. WRITE_SETTINGS and
        // CHANGE_CONFIGURATION are never granted at runtime, so they are not checked.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.RECEIVE_BOOT_COMPLETED") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED)) {

            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.WRITE_SETTINGS", "android.permission.CHANGE_CONFIGURATION", "android.permission.READ_PHONE_STATE", "android.permission.RECEIVE_BOOT_COMPLETED", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 10);
        }
        this.startButton = (ImageView) findViewById(R.id.start);
        this.startButton.setOnClickListener(this);
        this.myCreationButton = (ImageView) findViewById(R.id.mycreation);
        this.myCreationButton.setOnClickListener(this);
        findViewById(R.id.privacy_policy).setOnClickListener(this);
        this.splashGrid = (GridView) findViewById(R.id.splash_app);

        // Must be set before onBackPressed can build the store URI from its package name.
        activeInstance = MainActivity.this;
        this.nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

        // The native ad is created and loaded only when online; offline its container is GONE and
        // nativeAd stays null.
        if (isOnline()) {
            this.nativeAdContainer.setVisibility(View.VISIBLE);
            this.nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
            this.nativeAd.setAdListener(new MainNativeAdListener(this));
            this.nativeAd.loadAd();
        } else {
            this.nativeAdContainer.setVisibility(View.GONE);
        }
        // The manager must exist before loadInterstitialAd, which dereferences it.
        this.interstitialManager = createInterstitialManager();
        loadInterstitialAd();
        // prefsManager, prefs, editor and splashGrid must all be set before checkSplashTime, which
        // reads prefs and sets the grid listener.
        this.prefsManager = PrefsManager.getInstance(this);
        // The "rate" file holds only the "rateus" flag.
        this.prefs = getSharedPreferences("rate", MODE_PRIVATE);
        this.editor = this.prefs.edit();
        checkSplashTime();
    }

    public final void fetchAppsAsync() {
        // Runs SplashJsonFetcher on a new thread, off the UI thread.
        new Thread(new SplashJsonFetcher(MainActivity.this)).start();
    }


    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null network (none active) or one that isn't connecting counts as offline.
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }


    public void loadInterstitialAd() {
        // Builds a request and passes its requestData to the delegate's loadAd.
        this.interstitialManager.delegate.loadAd(new AdRequest.Builder().build().requestData);
    }

    public void showFeedbackDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Each call builds a fresh non-cancelable dialog; both buttons dismiss it, and the yes
        // button also shows a toast.
        dialog.setContentView(R.layout.comment_diaog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((Button) dialog.findViewById(R.id.btn_no)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.btn_yes)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Toast.makeText(MainActivity.this, "Thnank For Submit Feedback", Toast.LENGTH_LONG).show();
                dialog.dismiss();

            }
        });
        dialog.show();
    }



  public final void checkSplashTime() {
        Calendar c = Calendar.getInstance();
        // Uses the same pattern as saveSplashTime; formatting now and parsing it back drops
        // milliseconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = dateFormat.format(c.getTime());
        String lastSavedTime = this.prefsManager.getString("time_of_get_app_splash");
        Date date_now;
        try {
            date_now = dateFormat.parse(formattedDate);
            // parse throws when the saved time is missing or in another format; the catch then
            // sets 0 hours, which counts as a fresh cache.
            Date previous_date = dateFormat.parse(lastSavedTime);
            this.splashTimeDiffMillis = date_now.getTime() - previous_date.getTime();
            // For example, a time saved 6 h 10 min ago gives 22,200,000 / 3,600,000 = 6, so the
            // cache is stale and a fetch starts if online.
            this.hoursSinceSplash = (int) (this.splashTimeDiffMillis / (60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            this.hoursSinceSplash = 0;
        }

        // A negative value, from a saved time later than now, is also treated as stale; offline,
        // the cache is used even when stale.
        if (this.hoursSinceSplash < 0 || this.hoursSinceSplash >= 6) {
            if (isOnline()) {
                fetchAppsAsync();
            } else {
                populateSplashGrid();
            }
        } else {
            populateSplashGrid();
        }
    }

    public void saveSplashTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = dateFormat.format(c.getTime());
        // checkSplashTime parses this value, so both must keep the same pattern.
        this.prefsManager.putString("time_of_get_app_splash", formattedDate);
    }


    public AdHelper createInterstitialManager() {
        AdHelper interstitialManager = new AdHelper(this);
        // The ad unit id comes from the AdMob_InterstitialAd resource, and the listener is given
        // this activity.
        interstitialManager.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitialManager.setAdListener(new MainInterstitialListener(this));
        return interstitialManager;
    }

    public final void populateSplashGrid() {
        String cachedJson = this.prefsManager.getString("splash1_json");
        // A missing or empty cache always starts a fetch, regardless of appsRequested.
        if (!TextUtils.isEmpty(cachedJson)) {
            try {
                JSONArray jArray = new JSONArray(cachedJson);
                // The lists are cleared only when the array has entries, so an empty array keeps
                // the previous contents.
                if (jArray.length() != 0) {
                    splashImages.clear();
                    splashNames.clear();
                    splashUrls.clear();
                    String str_name = "";
                    String str_url = "";
                    String str_image = "";
                    for (int j = 0; j < jArray.length(); j++) {
                        // A missing entry or key throws JSONException and ends the loop; the lists
                        // stay partly filled and no adapter is posted.
                        JSONObject jObject = jArray.getJSONObject(j);
                        str_name = jObject.getString("app_name");
                        str_url = jObject.getString("url");
                        str_image = jObject.getString("app_img");
                        System.out.println("app_name -" + str_name);
                        System.out.println("url -" + str_url);
                        System.out.println("app_img -" + str_image);
                        splashImages.add(str_image);
                        splashNames.add(str_name);
                        splashUrls.add(str_url);
                    }

                    final SplashAppAdapter appAdapter = new SplashAppAdapter(MainActivity.this, splashUrls, splashImages, splashNames);
                    // runOnUiThread puts the adapter update on the UI thread, whichever thread
                    // calls this method.
                    runOnUiThread(new SplashAdapterUpdater(MainActivity.this, appAdapter));
                }else if(!appsRequested){
                    fetchAppsAsync();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            fetchAppsAsync();
        }

        // Set on every call and on all branches, even when no adapter was built.
        splashGrid.setOnItemClickListener(new SplashItemClickListener(MainActivity.this));
    }

    // Static accessors
    public static PrefsManager getPrefsManager(MainActivity activity) {
        return activity.prefsManager;
    }

    public static boolean setAppsRequested(MainActivity activity, boolean val) {
        // Assigns the flag and returns the new value.
        return activity.appsRequested = val;
    }

    public static void refreshSplashContent(MainActivity activity) {
        // Re-runs the timestamp check, which may fetch or repopulate from the cache.
        activity.checkSplashTime();
    }
}
