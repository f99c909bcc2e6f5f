package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import zalrebex.backgrounderaser.Activity.MainActivity;

/**
 * Listener of the home screen's native ad: a loaded ad is shown in native_ad_container, and the
 * container is hidden when none comes.
 */
public class MainNativeAdListener implements NativeAdListener {

    public MainActivity mainActivity;

    public MainNativeAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onAdLoaded(Ad ad) {
        // The container is cleared first, so a second load replaces the old ad view instead of
        // stacking.
        mainActivity.nativeAdContainer.removeAllViews();
        mainActivity.nativeAdContainer.addView(NativeAdView.render(mainActivity, MainActivity.getNativeAd(mainActivity)));
        mainActivity.nativeAdContainer.setVisibility(View.VISIBLE);
    }

    public void onError(Ad ad, AdError error) {
        // The container is hidden rather than emptied, so an earlier ad view stays inside it
        // unseen.
        mainActivity.nativeAdContainer.setVisibility(View.GONE);
    }
}
