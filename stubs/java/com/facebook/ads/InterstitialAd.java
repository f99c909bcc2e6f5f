// Stand-in for the Facebook Audience Network SDK's full-screen ad: it never fills (see StandInAd).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Shows nothing: a stand-in ad is never loaded. */
    public boolean show() {
        return isAdLoaded();
    }
}
