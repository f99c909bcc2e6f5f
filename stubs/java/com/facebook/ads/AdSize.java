// Stand-in for the Facebook Audience Network SDK: a banner's height.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_90
}
