// Stand-in for the Google Mobile Ads SDK's banner: an empty view that layouts hold and that
// never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AdRequest;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; the SDK's loadAd requests an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
