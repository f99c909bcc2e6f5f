/*
 * Holds a full-screen splash layout while an interstitial ad loads. onCreate builds the ad, starts
 * loading it and schedules a delayed timeout task, and onDestroy clears the handler's queue. The
 * static helpers let other classes read, show or reload the ad of a given splash instance.
 */
package zalrebex.backgrounderaser.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import zalrebex.backgrounderaser.R;

import unnamed.AdRequest;
import unnamed.AdHelper;
import unnamed.SplashTimeoutTask;
import unnamed.SplashAdListener;

public class Splash_screen extends AppCompatActivity {

    public AdHelper interstitialAd;
    public Handler handler = new Handler();

    public static AdHelper getInterstitialAd(Splash_screen splashScreen) {
        return splashScreen.interstitialAd;
    }

    public static void showAdIfLoaded(Splash_screen splashScreen) {
        AdHelper ad = splashScreen.interstitialAd;
        // The ad is shown only when it exists and has loaded; otherwise nothing happens.
        if (ad != null && ad.isLoaded()) {
            splashScreen.interstitialAd.delegate.show();
        }
    }

    public static void loadAd(Splash_screen splashScreen) {
        AdHelper ad = splashScreen.interstitialAd;
        AdRequest adRequest = new AdRequest.Builder().build();
        // This requires onCreate to have set interstitialAd, or the call fails with a null
        // dereference.
        ad.delegate.loadAd(adRequest.requestData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdHelper ad = new AdHelper(this);
        ad.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        // The listener gets this screen, so ad events can act on it.
        ad.setAdListener(new SplashAdListener(this));
        interstitialAd = ad;
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.delegate.loadAd(adRequest.requestData);
        // The timeout task runs after 5 seconds whether or not the ad has loaded or been shown.
        // It is removed if this screen is destroyed first.
        handler.postDelayed(new SplashTimeoutTask(this), 5000L);
    }

    @Override
    public void onDestroy() {
        // A null token clears every pending callback and message on this handler, not only the
        // timeout task.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
