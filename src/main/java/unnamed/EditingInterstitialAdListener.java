package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import zalrebex.backgrounderaser.Activity.Editing_Activity;

/**
 * Listener of the interstitial that follows a save: a loaded ad is shown, and the share screen
 * opens once it is dismissed or when none comes.
 */
public class EditingInterstitialAdListener implements com.facebook.ads.InterstitialAdListener {

    public Editing_Activity editingActivity;

    public EditingInterstitialAdListener(Editing_Activity editingActivity) {
        this.editingActivity = editingActivity;
    }

    public void onAdLoaded(Ad ad) {
        // The dialog is dismissed before the ad is shown, so it does not cover the ad.
        Editing_Activity.dismissProgress(editingActivity);
        Editing_Activity.getInterstitialAd(editingActivity).show();
    }

    public void onInterstitialDismissed(Ad ad) {
        Editing_Activity.openShareScreen(editingActivity);
    }

    public void onError(Ad ad, AdError error) {
        // Without an ad the share screen still opens, so a save reaches it whether or not an ad
        // comes.
        Editing_Activity.openShareScreen(editingActivity);
    }
}
