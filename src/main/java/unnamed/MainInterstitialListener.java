package unnamed;

import com.google.android.gms.ads.AdListener;

import zalrebex.backgrounderaser.Activity.MainActivity;

/**
 * Listener of the home screen's interstitial: once an ad is closed, the next one is loaded.
 */
public class MainInterstitialListener extends AdListener {

    public MainActivity mainActivity;

    public MainInterstitialListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdClosed() {
        // Runs on every close, so each interstitial shown here is followed by one new load.
        mainActivity.loadInterstitialAd();
    }
}
