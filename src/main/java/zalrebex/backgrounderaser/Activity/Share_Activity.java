/*
 * Shows the finished image, its file path and share buttons, and routes each tap through the
 * single onClick handler. The image path and bitmap are shared through static AppConfig fields.
 * onClick builds a send intent for the file at AppConfig.finalImagePath and then, by view id, does
 * one of four things: opens My Creation (showing the interstitial if it has loaded), goes back to
 * editing, opens a full-screen preview dialog, or targets one app's package. onCreate creates the
 * interstitial, loads it, wires every button, and loads a banner that stays visible only when a
 * network is active.
 */
package zalrebex.backgrounderaser.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import zalrebex.backgrounderaser.R;

import com.google.android.gms.ads.AdView;

import java.io.File;

import unnamed.AppConfig;
import unnamed.AdRequest;
import unnamed.AdHelper;
import unnamed.ShareInterstitialListener;

public class Share_Activity extends AppCompatActivity implements View.OnClickListener {

    public TextView imgpath;
    public ImageView previewImg, btnBack, btnMyCreation;
    public ImageView btnWhatsApp, btnFacebook, btnInstagram, btnHike;
    public AdView adView;
    public String strImgpath;
    public AdHelper interstitialAd;

    /**
     * Back always returns to Editing_Activity. finish() runs before the superclass call, so this
     * screen is closed either way.
     */
    public void onBackPressed() {
        startActivity(new Intent(Share_Activity.this, Editing_Activity.class));
        finish();
        super.onBackPressed();
    }

    public void onClick(View v) {

        // The content URI is built on every click, even for back or preview. FileProvider throws
        // IllegalArgumentException if the path is not under a root configured for this authority.
        Uri myuri = FileProvider.getUriForFile(this, "zalrebex.backgrounderaser.fileprovider", new File(AppConfig.finalImagePath));

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The shared text is the share text followed by " Created By : " and the creator name,
        // e.g. "Try this Created By : Sam".
        share.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText + " Created By : " + AppConfig.creatorName);
        share.putExtra(Intent.EXTRA_STREAM, myuri);

        switch (v.getId()) {
            case R.id.llForMyCreation:
                startActivity(new Intent(Share_Activity.this, My_Creation_Activity.class));
                // The ad is shown after the next activity has been started, and only once it has
                // finished loading; otherwise navigation goes on with no ad.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.delegate.show();
                }
                finish();
                break;
            case R.id.back:
                startActivity(new Intent(Share_Activity.this, Editing_Activity.class));
                finish();
                break;
            case R.id.ivFinalImage:
                // A translucent full-screen dialog is built on each tap, so repeated taps create
                // new dialogs.
                final Dialog openDialog = new Dialog(this, android.R.style.Theme_Translucent);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;
                openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                openDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                openDialog.setContentView(R.layout.activity_full_screen_view);
                // The dialog is sized to exactly the display's pixel width and height.
                openDialog.getWindow().setLayout(width, height);
                // Touching outside the content dismisses the preview.
                openDialog.setCanceledOnTouchOutside(true);

                ImageView ivPreview = (ImageView) openDialog.findViewById(R.id.iv_image);
                // The preview reads the path string captured in onCreate, not the bitmap shown on
                // this screen.
                ivPreview.setImageURI(Uri.parse(strImgpath));

                openDialog.show();
                break;
            case R.id.ivWhatsApp:
                try {
                    // setPackage restricts the send intent to one app. If that app is absent,
                    // startActivity throws and the toast is shown. The catch also swallows any
                    // other exception.
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivFacebook:
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivInstagram:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivHike:
                try {
                    share.setPackage("com.hike");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_);
        // The interstitial must exist before loadAd, because loadAd dereferences the field.
        interstitialAd = createInterstitialAd();
        loadAd();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The path is copied once. The text view and the preview keep this value, but the share
        // intent reads AppConfig again on every click.
        strImgpath = AppConfig.finalImagePath;
        btnMyCreation = findViewById(R.id.llForMyCreation);
        Animation blickAnimation = AnimationUtils.loadAnimation(Share_Activity.this, R.anim.zoominout1);
        btnMyCreation.startAnimation(blickAnimation);
        btnMyCreation.setOnClickListener(this);
        btnBack = findViewById(R.id.back);
        btnBack.setOnClickListener(this);
        imgpath = findViewById(R.id.tvFinalImagePath);
        imgpath.setText(strImgpath);
        previewImg = findViewById(R.id.ivFinalImage);
        // The displayed image is the shared bitmap, not a file read from the path.
        previewImg.setImageBitmap(AppConfig.finalBitmap);
        previewImg.setOnClickListener(this);
        btnWhatsApp = findViewById(R.id.ivWhatsApp);
        btnWhatsApp.setOnClickListener(this);
        btnFacebook = findViewById(R.id.ivFacebook);
        btnFacebook.setOnClickListener(this);
        btnInstagram = findViewById(R.id.ivInstagram);
        btnInstagram.setOnClickListener(this);
        btnHike = findViewById(R.id.ivHike);
        btnHike.setOnClickListener(this);
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request is sent regardless of connectivity; only its visibility depends on
        // the network check.
        adView.loadAd(adRequest);
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        // Only defers to the superclass; no ad or view state is refreshed on resume.
        super.onResume();
    }


    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network, and true while it is connected or still
        // connecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each call builds a fresh request and passes its requestData to the underlying ad.
        interstitialAd.delegate.loadAd(adRequest.requestData);
    }

    public AdHelper createInterstitialAd() {
        AdHelper ad = new AdHelper(this);
        ad.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        // The listener receives this activity, so ad events can act on it.
        ad.setAdListener(new ShareInterstitialListener(this));
        return ad;
    }

}
