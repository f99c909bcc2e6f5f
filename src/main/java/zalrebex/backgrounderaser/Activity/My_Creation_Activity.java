/*
 * Shows the images saved in the app's folder on external storage as a grid and opens a picked one
 * full screen. It returns to MainActivity through its back button or, on a system back press,
 * after an interstitial is loaded. onCreate scans the folder into the static creationPaths list
 * that backs the CreationAdapter. showFullScreenImage reads the static selectedPosition, which
 * must be a valid index into that list. The static wrappers at the end take the activity as an
 * argument to show the image, dismiss the progress dialog or return to MainActivity.
 */
package zalrebex.backgrounderaser.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import zalrebex.backgrounderaser.R;

import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdRequest;
import unnamed.AppConfig;
import unnamed.CreationAdapter;
import unnamed.CreationItemClickListener;
import unnamed.CreationInterstitialAdListener;

public class My_Creation_Activity extends AppCompatActivity {

    /**
     * Static, so every instance shares the list; onCreate clears and refills it.
     */
    public static ArrayList<String> creationPaths = new ArrayList<>();
    /**
     * Index into creationPaths that showFullScreenImage uses; this class only reads it.
     */
    public static int selectedPosition;

    public GridView creationGrid;
    public CreationAdapter creationAdapter;
    public ImageView backButton;
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;


    @Override
    public void onBackPressed() {
        // Dismisses any earlier progress dialog first, so repeated back presses don't stack one
        // dialog under another.
        dismissProgressDialog();

        // Show loading while we load the interstitial
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait...");
        progressDialog.setMessage("Ad is loading...");
        // Non-cancelable, so it stays until dismissProgressDialog runs.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Each back press creates a new interstitial with a CreationInterstitialAdListener for
        // this activity; the ad is loaded here but not shown.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitia2));
        interstitialAd.setAdListener(new CreationInterstitialAdListener(this));
        interstitialAd.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__creation_);

        // Ads check
        com.google.android.gms.ads.AdView banner = findViewById(R.id.adView);
        // The banner loads only when online; offline its visibility is left as the layout sets it.
        if (isOnline()) {
            banner.setVisibility(View.VISIBLE);
            banner.loadAd(new AdRequest.Builder().build());
        }

        // Setup grid
        creationGrid = findViewById(R.id.lv_my_creation);
        creationAdapter = new CreationAdapter(this, creationPaths);
        // The static list is emptied before the scan so entries from an earlier onCreate aren't
        // repeated.
        creationPaths.clear();

        // Load creations from local folder (>1KB and proper extensions)
        String folderPath = Environment.getExternalStorageDirectory().getPath() + "/" + AppConfig.folderName + "/";
        // listFiles returns null when the folder doesn't exist or can't be read, and the grid is
        // then left empty.
        File[] listOfFiles = new File(folderPath).listFiles();

        if (listOfFiles != null) {
            // Walks the array from the last index to the first.
            for (int i = listOfFiles.length - 1; i >= 0; i--) {
                String filePath = listOfFiles[i].toString();
                File file = new File(filePath);

                // Keeps files over 1,024 bytes whose path contains ".jpg", ".png" or ".jpeg": a
                // 2,000-byte "a.png" is added, a 900-byte one is skipped.
                if (file.length() > 1024L
                        && (file.toString().contains(".jpg")
                        || file.toString().contains(".png")
                        || file.toString().contains(".jpeg"))) {
                    creationPaths.add(filePath);
                }
                System.out.println(filePath);
            }
        } else {
            System.out.println("Empty Folder");
        }

        // Attach adapter & click
        creationGrid.setAdapter(creationAdapter);
        creationGrid.setOnItemClickListener(new CreationItemClickListener(My_Creation_Activity.this));

        // Back button -> go to main
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(My_Creation_Activity.this, MainActivity.class));
                finish();
            }
        });
    }


    public final void dismissProgressDialog() {
        // Does nothing before the first back press, while progressDialog is null, or when the
        // dialog is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isOnline() {
        ConnectivityManager manager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public final void showFullScreenImage() {
        // Theme_Translucent gives a see-through window, which is then sized to the full display.
        Dialog fullScreenDialog = new Dialog(this, android.R.style.Theme_Translucent);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Screen size in pixels
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;

        fullScreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fullScreenDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreenDialog.setContentView(R.layout.activity_full_screen_view);
        // Sizes the dialog window to the full display in pixels.
        fullScreenDialog.getWindow().setLayout(screenWidth, screenHeight);
        fullScreenDialog.setCanceledOnTouchOutside(true);

        ImageView imageView = (ImageView) fullScreenDialog.findViewById(R.id.iv_image);
        // creationPaths.get throws IndexOutOfBoundsException when selectedPosition falls outside
        // the list.
        imageView.setImageURI(Uri.parse(creationPaths.get(selectedPosition)));

        fullScreenDialog.show();
    }


    public static void showFullScreenImage(My_Creation_Activity activity) {
        activity.showFullScreenImage();
    }

    public static void dismissProgress(My_Creation_Activity activity) {
        activity.dismissProgressDialog();
    }

    /**
     * Closes the progress dialog, then replaces this screen with MainActivity.
     */
    public static void dismissAndReturnToMain(My_Creation_Activity activity) {
        activity.dismissProgressDialog();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    public static InterstitialAd getInterstitialAd(My_Creation_Activity activity) {
        return activity.interstitialAd;
    }
}
