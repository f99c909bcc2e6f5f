// Stand-in for the Facebook Audience Network SDK's native ad: it never fills (see StandInAd).
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends StandInAd {

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }
}
