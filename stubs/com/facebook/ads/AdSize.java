// Stand-in for Facebook Audience Network, which here never has an ad.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
