// Stand-in for the Facebook Audience Network SDK: the view that shows a loaded native ad. A
// stand-in ad never loads, so this only gives an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
