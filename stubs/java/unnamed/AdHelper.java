// Stand-in for the ad SDK's interstitial, which no registry here serves. No ad server is
// reached: every load reports a failure to the listener on the main thread and the ad never
// counts as loaded, so each screen goes on as it does when no ad comes.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public class AdHelper {

    /** Error code of a load that no ad filled. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public String adUnitId;
    public AdListener adListener;
    /** The interstitial itself. */
    public final Interstitial delegate = new Interstitial();

    public AdHelper(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public class Interstitial {

        public void loadAd(Bundle requestData) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                    }
                }
            });
        }

        /** Shows nothing: a stand-in ad is never loaded. */
        public void show() {
        }
    }
}
