package unnamed;

import com.google.android.gms.ads.AdListener;

import zalrebex.backgrounderaser.Activity.Splash_screen;

/**
 * Listener of the splash interstitial: a loaded ad is shown, and closing it goes on to
 * MainActivity.
 */
public class SplashAdListener extends AdListener {

    public Splash_screen splashScreen;

    public SplashAdListener(Splash_screen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onAdLoaded() {
        // Shown as soon as loading finishes.
        Splash_screen.showAdIfLoaded(splashScreen);
    }

    @Override
    public void onAdClosed() {
        // In this listener, closing the ad is the only path on to MainActivity.
        SplashTimeoutTask.openMain(splashScreen);
    }
}
