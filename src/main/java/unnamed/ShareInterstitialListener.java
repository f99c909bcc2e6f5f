package unnamed;

import com.google.android.gms.ads.AdListener;

import zalrebex.backgrounderaser.Activity.Share_Activity;

/**
 * Listener of the share screen's interstitial: once an ad is closed, the next one is loaded.
 */
public class ShareInterstitialListener extends AdListener {

    public Share_Activity shareActivity;

    public ShareInterstitialListener(Share_Activity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onAdClosed() {
        // Runs on every close, so each interstitial shown here is followed by one new load.
        shareActivity.loadAd();
    }
}
