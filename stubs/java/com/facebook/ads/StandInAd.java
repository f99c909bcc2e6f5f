// Stand-in for the Facebook Audience Network SDK. No ad server is reached here: every load
// fails, reported to the listener on the main thread, and the ad never counts as loaded.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class StandInAd implements Ad {

    public AdListener listener;

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onError(StandInAd.this, new AdError("No fill: ads are not served here"));
                }
            }
        });
    }

    /** A destroyed ad reports nothing more to its listener. */
    public void destroy() {
        listener = null;
    }

    public boolean isAdLoaded() {
        return false;
    }
}
