// Stand-in helper for the ad SDKs, which never have an ad: answers later on the main thread, as the real SDKs do.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoAd {
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
