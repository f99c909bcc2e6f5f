package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import zalrebex.backgrounderaser.Activity.My_Creation_Activity;

/**
 * Listener of the interstitial that follows back on my creations: a loaded ad is shown once the
 * progress dialog is dismissed, and MainActivity opens once it is dismissed or when none comes.
 */
public class CreationInterstitialAdListener implements InterstitialAdListener {

    public My_Creation_Activity creationActivity;

    public CreationInterstitialAdListener(My_Creation_Activity creationActivity) {
        this.creationActivity = creationActivity;
    }

    public void onAdLoaded(Ad ad) {
        // The dialog is dismissed before the ad is shown, so it does not sit over the ad.
        My_Creation_Activity.dismissProgress(creationActivity);
        My_Creation_Activity.getInterstitialAd(creationActivity).show();
    }

    public void onInterstitialDismissed(Ad ad) {
        My_Creation_Activity.dismissAndReturnToMain(creationActivity);
    }

    public void onError(Ad ad, AdError error) {
        // A failed load ends like a closed ad, so this screen still moves on to MainActivity.
        My_Creation_Activity.dismissAndReturnToMain(creationActivity);
    }
}
