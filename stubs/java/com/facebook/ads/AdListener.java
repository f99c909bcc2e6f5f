// Stand-in for the Facebook Audience Network SDK: what every ad tells its listener.
package com.facebook.ads;

public interface AdListener {

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);
}
