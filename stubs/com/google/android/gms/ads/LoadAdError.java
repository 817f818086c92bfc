// Stand-in for Google Mobile Ads, which here never has an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError() {
        // The message is always "No fill." here, whereas the real error carries the code and
        // message of the failed load.
        super("No fill.");
    }
}
