/*
 * Picks and shows native, banner and interstitial ads from AdMob ("am"), Facebook Audience Network
 * ("fb") or a bundled image ad ("qu"), driven by string settings read through
 * Preference.getString. Each show call builds a sequence of platform keys from the comma-separated
 * "ads_priority" setting. In "fix" mode the sequence keeps the configured order; otherwise a
 * per-kind counter rotates which key goes first. The head key is tried, and on failure the
 * matching next*Platform method removes it and tries the new head. Interstitials are also limited
 * by a call counter and a loader dialog, and they report back through OnIntertistialAdsListner.
 * AdmobInterAdsLoad and FbInterAdsLoad preload the interstitial objects that displayInterstitialAd
 * later shows.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.Ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabsIntent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.renvano.photo.womanhairstyle.photoeditorworld.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Random;

public class AppManage {


    /**
     * Set on the first getInstance call; the public constructor still lets callers make other
     * instances, each with its own native_sequence and native counter.
     */
    private static AppManage mInstance;
    /**
     * Overwritten by every constructor and getInstance call; the ad methods below use their own
     * Activity parameter instead of this field.
     */
    static Context activity;
    /**
     * Remaining banner keys for the current ShowBannerAds call, with the head being the platform
     * in progress. Static, so a new ShowBannerAds call clears it even while an earlier chain still
     * waits on a load callback.
     */
    public static ArrayList<String> banner_sequence = new ArrayList<>();
    /**
     * Holds the last successfully loaded AdMob interstitial; it is null while a load is in flight
     * or after a failed load.
     */
    public static InterstitialAd ADMOBInterstitialAd;
    /**
     * Replaced by each FbInterAdsLoad call and null until the first one, in which case the "fb"
     * branch of displayInterstitialAd ends in its catch block.
     */
    public static com.facebook.ads.InterstitialAd FBinterstitialAd;
    /**
     * Loader dialog recreated by each ShowIntertistialAds call; the "am", "fb" and "qu" branches
     * of displayInterstitialAd dismiss it, so ShowIntertistialAds must run before
     * displayInterstitialAd is called directly.
     */
    public static Dialog dialog;
    /**
     * Starts at -1 so the first rotated banner call increments to 0 and leads with the first
     * priority key.
     */
    public static int banner_count_click_for_alt = -1;
    /**
     * Number of interstitial requests skipped since the last attempt; compared with the "counter"
     * setting and reset to 0 when they match.
     */
    public static int ads_clickcounter = 0;
    /**
     * Remaining interstitial keys for the current attempt; nextInterstitialPlatform pops the head
     * after each failure.
     */
    public static ArrayList<String> interstitial_sequence = new ArrayList<>();
    /**
     * Rotation counter for interstitials; like the banner counter it starts at -1 so the first
     * rotated attempt uses index 0.
     */
    public static int count_click_for_alt = -1;

    /**
     * Per-instance native ad sequence, unlike the static banner and interstitial lists; it is
     * shared in practice only through the getInstance singleton.
     */
    public ArrayList<String> native_sequence = new ArrayList<>();
    public int native_count_click_for_alt = -1;



    /**
     * Stores the context in the static field, so creating an instance also changes what
     * getInstance-era code sees in activity.
     */
    public AppManage(Context con) {
        activity = con;
    }



    /**
     * Returns the single lazily created instance but still replaces the static context on every
     * call, even when the instance already exists.
     */
    public static AppManage getInstance(Context activityContext) {
        activity = activityContext;
        if (mInstance == null) {
            mInstance = new AppManage(activity);
        }
        return mInstance;
    }
    public void AdmobInterAdsLoad(final Activity activity) {
        // Cleared before loading so that a show request made while this load is pending finds null
        // and falls through to the next platform.
        ADMOBInterstitialAd = null;
        InterstitialAd.load(activity, Preference.getString(activity, "am_inter"), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Log.i("AdmobInter", "onAdLoaded");
                // Only a successful load publishes the ad; displayInterstitialAd reads this static
                // field and calls this method again after each show attempt.
                ADMOBInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("AdmobInter", loadAdError.getMessage());
                ADMOBInterstitialAd = null;
            }
        });
    }


    public void FbInterAdsLoad(final Activity activity) {
        // A new ad object replaces the previous one on each call, and the previous one is no
        // longer referenced here.
        FBinterstitialAd = new com.facebook.ads.InterstitialAd(activity, Preference.getString(activity, "fb_inter"));
        FBinterstitialAd.loadAd();
        FBinterstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e("FacebookInter", "Interstitial ad_folder displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e("FacebookInter", "Interstitial ad_folder dismissed.");
                        // The dismissal callback starts another FbInterAdsLoad, so each dismissed
                        // ad leads to a fresh load.
                        FbInterAdsLoad(activity);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("FacebookInter", "Interstitial ad_folder failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("FacebookInter", "Interstitial ad_folder is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.e("FacebookInter", "Interstitial ad_folder clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.e("FacebookInter", "Interstitial ad_folder impression logged!");
                    }


                });

    }


    //Native Ads......................................................................................................
    public void ShowNativeAds(final Activity activity, final ViewGroup viewGroup) {
        // Native ads are shown only when "is_ads_show" is exactly "yes"; any other value leaves
        // the container untouched.
        if (Preference.getString(activity, "is_ads_show").equals("yes")) {
            // In fixed mode the sequence is the priority list as written, duplicates included;
            // with "am,fb,qu" it tries am, then fb, then qu.
            if (Preference.getString(activity, "ads_flaw").equals("fix")) {
                native_sequence.clear();
                String adpriority[] = Preference.getString(activity, "ads_priority").split(",");
                for (int hg = 0; hg < adpriority.length; hg++) {
                    native_sequence.add(adpriority[hg]);
                }

                if (native_sequence.size() != 0) {
                    displayNativeAd(activity, native_sequence.get(0), viewGroup);
                }
            } else {
                // Rotation example with "am,fb,qu": the first call raises the counter to 0 and 0 %
                // 3 = 0 gives am,fb,qu; the second gives 1 and fb,am,qu; the third gives qu,am,fb;
                // the fourth wraps back to am first.
                native_count_click_for_alt++;
                native_sequence.clear();
                String adpriority[] = Preference.getString(activity, "ads_priority").split(",");
                // Only the hg equal to counter % length matches, so at most one head key is added,
                // and that index is always inside the array.
                for (int hg = 0; hg <= 10; hg++) {
                    if (native_count_click_for_alt % adpriority.length == hg) {
                        native_sequence.add(adpriority[hg]);
                    }
                }
                // Appends every other key in configured order; any entry equal to the head is
                // skipped, so repeats of the head key are dropped while repeats of other keys
                // stay.
                String adpriority1[] = Preference.getString(activity, "ads_priority").split(",");
                for (int hg = 0; hg < adpriority1.length; hg++) {

                    if (native_sequence.size() != 0 && !native_sequence.get(0).equals(adpriority1[hg])) {
                        native_sequence.add(adpriority1[hg]);
                    }
                }

                // Starts the chain with the head key; later keys are used only through
                // nextNativePlatform after a failure.
                if (native_sequence.size() != 0) {
                    displayNativeAd(activity, native_sequence.get(0), viewGroup);
                }
            }
        }
    }

    public void displayNativeAd(final Activity activity, String data, final ViewGroup viewGroup) {
        // Dispatch on the platform key; any key other than am, fb or qu skips straight to the next
        // platform.
        if (data.equals("am")) {

            AdLoader.Builder builder = new AdLoader.Builder(activity, Preference.getString(activity, "am_native"));
            // A loaded AdMob native ad is passed with the container to InflatAds for rendering;
            // the unit id comes from the "am_native" setting.
            builder.forNativeAd(nativeAd -> new InflatAds(activity).inflat_admobnative(nativeAd, viewGroup));
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed AdMob load advances the shared native_sequence to the next
                    // platform.
                    nextNativePlatform(activity, viewGroup);
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } else if (data.equals("fb")) {
            final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, Preference.getString(activity, "fb_native"));
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(new NativeAdListener() {
                                @Override
                                public void onMediaDownloaded(Ad ad) {
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    Log.e("Facebookads", "" + adError.getErrorMessage());
                                    // A Facebook error is logged and then advances to the next
                                    // native platform, just like the AdMob failure path.
                                    nextNativePlatform(activity, viewGroup);
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    Log.e("Facebookads", "Ads Load");
                                    // Renders only when the callback reports the same object that
                                    // was loaded here, not another ad.
                                    if (nativeAd != null && nativeAd == ad) {
                                        Log.e("Facebookads", "Ads Load");
                                        new InflatAds(activity).inflat_facebooknative(nativeAd, viewGroup);
                                    }
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            }).build());
        } else if (data.equals("qu")) {

            // The house ad needs no network load: it inflates a local layout and shows it at once,
            // so the fallback chain always stops at "qu".
            RelativeLayout adView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.layout_qureka_nativeads, null);
            ImageView qureka_nativeimage = adView.findViewById(R.id.nativeimages);
            // nextInt(4) yields 0 to 3, one index for each of the four drawables in the array
            // below.
            int getrendom = new Random().nextInt(4);
            try {
                qureka_nativeimage.setImageDrawable(activity.getResources().getDrawable(new int[]{R.drawable.native_banner_1, R.drawable.native_banner_2, R.drawable.native_banner_3, R.drawable.native_banner_4}[getrendom]));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                // If the chosen drawable is missing, the first banner image is used instead.
                qureka_nativeimage.setImageDrawable(activity.getResources().getDrawable(R.drawable.native_banner_1));
            }

            adView.findViewById(R.id.clickQureka).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A tap opens the "game_link" setting in a Custom Tab.
                    new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(Preference.getString(activity, "game_link")));
                }
            });
            // Replaces whatever the container held, including a previous ad.
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
        } else {
            nextNativePlatform(activity, viewGroup);
        }
    }

    /**
     * Drops the key that just failed and tries the new head; when the sequence runs out it stops
     * and leaves the container as it is.
     */
    private void nextNativePlatform(Activity activity, ViewGroup viewGroup) {
        if (native_sequence.size() != 0) {
            native_sequence.remove(0);
            if (native_sequence.size() != 0) {
                displayNativeAd(activity, native_sequence.get(0), viewGroup);
            }
        }
    }








    ///Banners Ads..........................................................................................................
    public void ShowBannerAds(final Activity activity, final ViewGroup viewGroup) {
        // Same gate, fixed-order and rotation rules as ShowNativeAds, but applied to the static
        // banner_sequence and banner counter.
        if (Preference.getString(activity, "is_ads_show").equals("yes")) {
            if (Preference.getString(activity, "ads_flaw").equals("fix")) {
                banner_sequence.clear();
                String adpriority[] = Preference.getString(activity, "ads_priority").split(",");
                for (int hg = 0; hg < adpriority.length; hg++) {
                    banner_sequence.add(adpriority[hg]);
                }

                if (banner_sequence.size() != 0) {
                    displayBannerAd(activity, banner_sequence.get(0), viewGroup);
                }
            } else {
                // Rotation example with "am,fb": the first call gives counter 0 and am,fb; the
                // second gives 1 and fb,am.
                banner_count_click_for_alt++;
                banner_sequence.clear();
                String adpriority[] = Preference.getString(activity, "ads_priority").split(",");
                for (int hg = 0; hg <= 10; hg++) {
                    if (banner_count_click_for_alt % adpriority.length == hg) {
                        banner_sequence.add(adpriority[hg]);
                    }
                }
                // Adds the remaining keys after the head, skipping any repeat of the head.
                String adpriority1[] = Preference.getString(activity, "ads_priority").split(",");
                for (int hg = 0; hg < adpriority1.length; hg++) {

                    if (banner_sequence.size() != 0 && !banner_sequence.get(0).equals(adpriority1[hg])) {
                        banner_sequence.add(adpriority1[hg]);
                    }
                }

                if (banner_sequence.size() != 0) {
                    displayBannerAd(activity, banner_sequence.get(0), viewGroup);
                }
            }
        }
    }

    /**
     * Loads one banner for the given key. On success the container is swapped to the new view; on
     * failure the container is cleared and the next key is tried.
     */
    public void displayBannerAd(final Activity activity, String key, final ViewGroup viewGroup) {
        if (key.equals("am")) {
            AdView adView = new AdView(activity);
            // Standard AdMob banner size, with the unit id taken from the "am_banner" setting.
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Preference.getString(activity, "am_banner"));
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The container is emptied before the new banner is added, so it holds only
                    // one ad at a time.
                    viewGroup.removeAllViews();
                    viewGroup.addView(adView);

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // The container is cleared before trying the next platform, so a stale ad is
                    // not left visible.
                    viewGroup.removeAllViews();
                    nextBannerPlatform(activity, viewGroup);
                }
            });

        } else if (key.equals("fb")) {
            // Facebook banner at 50dp height, with the placement id taken from "fb_banner".
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, Preference.getString(activity, "fb_banner"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    viewGroup.removeAllViews();
                    // Error path matches the AdMob failure path: clear the container, then advance
                    // banner_sequence.
                    nextBannerPlatform(activity, viewGroup);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    viewGroup.removeAllViews();
                    // The loaded Facebook banner replaces the container contents.
                    viewGroup.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            // The listener goes into the load config, so the callbacks above decide whether the
            // banner is shown or the chain advances.
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());


        } else if (key.equals("qu")) {

            // Local banner house ad with one of four random images; it is shown right away and its
            // tap opens "game_link".
            RelativeLayout adView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.layout_qureka_bannerads, null);
            ImageView qureka_bannerimage = adView.findViewById(R.id.bannerimage);
            int getrendom = new Random().nextInt(4);
            try {
                qureka_bannerimage.setImageDrawable(activity.getResources().getDrawable(new int[]{R.drawable.banner1, R.drawable.banner2, R.drawable.banner3, R.drawable.banner4}[getrendom]));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                qureka_bannerimage.setImageDrawable(activity.getResources().getDrawable(R.drawable.banner1));
            }

            adView.findViewById(R.id.clickQureka).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(Preference.getString(activity, "game_link")));
                }
            });
            viewGroup.removeAllViews();
            viewGroup.addView(adView);

        } else {
            // An unknown key is skipped without a load attempt.
            nextBannerPlatform(activity, viewGroup);
        }

    }

    /**
     * Pops the failed banner key and tries the next one; nothing else happens once the list is
     * empty.
     */
    private void nextBannerPlatform(Activity activity, ViewGroup viewGroup) {
        if (banner_sequence.size() != 0) {
            banner_sequence.remove(0);
            if (banner_sequence.size() != 0) {
                displayBannerAd(activity, banner_sequence.get(0), viewGroup);
            }
        }
    }






    //interstiitalads...........................
    public void ShowIntertistialAds(final Activity activity, OnIntertistialAdsListner onAdsListner) {
        // A fresh, transparent, non-cancelable loader dialog is built on every call and stored in
        // the static field that displayInterstitialAd dismisses.
        dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_loader);
        // When ads are disabled the caller is told right away that the ad is "dismissed", so it
        // can continue its navigation.
        if (Preference.getString(activity, "is_ads_show").equals("yes")) {
            // "counter" must parse as an int. With counter = 2, the first two calls only raise
            // ads_clickcounter to 1 and then 2; the third call matches, resets it to 0 and tries
            // an ad. So an ad is tried every counter + 1 calls.
            if (ads_clickcounter == Integer.parseInt(Preference.getString(activity, "counter"))) {
                ads_clickcounter = 0;
                // The loader is shown only when "adsdialogshow" is "on"; the dismiss calls below
                // check isShowing, so they work either way.
                if (Preference.getString(activity, "adsdialogshow").equals("on")) {
                    dialog.show();
                }

                // Fixed order: the interstitial_sequence copies "ads_priority" as written.
                if (Preference.getString(activity, "ads_flaw").equals("fix")) {
                    interstitial_sequence.clear();
                    String adpriority[] = Preference.getString(activity, "ads_priority").split(",");

                    for (int hg = 0; hg < adpriority.length; hg++) {
                        interstitial_sequence.add(adpriority[hg]);
                    }

                    if (interstitial_sequence.size() != 0) {
                        displayInterstitialAd(activity, interstitial_sequence.get(0), onAdsListner);
                    }
                } else {
                    // Rotated order, built the same way as the banner and native versions but with
                    // the interstitial counter.
                    count_click_for_alt++;
                    interstitial_sequence.clear();
                    String adpriority[] = Preference.getString(activity, "ads_priority").split(",");

                    for (int hg = 0; hg <= 10; hg++) {
                        if (count_click_for_alt % adpriority.length == hg) {
                            interstitial_sequence.add(adpriority[hg]);
                        }
                    }
                    String adpriority1[] = Preference.getString(activity, "ads_priority").split(",");
                    for (int hg = 0; hg < adpriority1.length; hg++) {

                        if (interstitial_sequence.size() != 0 && !interstitial_sequence.get(0).equals(adpriority1[hg])) {
                            interstitial_sequence.add(adpriority1[hg]);
                        }
                    }

                    if (interstitial_sequence.size() != 0) {
                        displayInterstitialAd(activity, interstitial_sequence.get(0), onAdsListner);
                    }
                }
            } else {
                // A skipped request counts toward the next attempt and returns to the caller at
                // once.
                ads_clickcounter++;
                onAdsListner.onAdsDismissed();
            }
        } else {
            onAdsListner.onAdsDismissed();
        }
    }

    public void displayInterstitialAd(final Activity activity, String str, OnIntertistialAdsListner onAdsListner)
    {
        // AdMob path. It uses the preloaded ad if there is one; otherwise it reloads and falls
        // through to the next platform.
        if (str.equals("am")) {
            try {
                if (ADMOBInterstitialAd != null) {
                    ADMOBInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            // Failing to show closes the loader, starts a replacement load and
                            // tries the next key in interstitial_sequence.
                            super.onAdFailedToShowFullScreenContent(adError);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            AdmobInterAdsLoad(activity);
                            nextInterstitialPlatform(activity, onAdsListner);

                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // The caller is notified first, then the loader is closed and a new ad
                            // is preloaded for the next attempt.
                            onAdsListner.onAdsDismissed();

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            AdmobInterAdsLoad(activity);
                        }
                    });
                    // The content callback is set before show, so both the dismiss and the failure
                    // outcomes reach the code above.
                    ADMOBInterstitialAd.show(activity);
                } else {
                    // No AdMob ad is ready (never loaded, still loading or failed), so a load
                    // starts and the chain moves on.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    AdmobInterAdsLoad(activity);
                    nextInterstitialPlatform(activity, onAdsListner);
                }
            } catch (Exception e) {
                // Any exception ends the chain without trying other platforms: the caller is told
                // the ad was dismissed and a reload starts.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                onAdsListner.onAdsDismissed();
                AdmobInterAdsLoad(activity);

            }


        } else if (str.equals("fb")) {
            try {
                // Shown only if the ad reports itself loaded; otherwise the else branch reloads
                // and advances.
                if (FBinterstitialAd.isAdLoaded()) {
                    FBinterstitialAd.buildLoadAdConfig()
                            .withAdListener(new InterstitialAdListener() {
                                @Override
                                public void onAdLoaded(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // The dismissal callback preloads a replacement ad, closes the
                                    // loader and then notifies the caller.
                                    FbInterAdsLoad(activity);
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    onAdsListner.onAdsDismissed();
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // The error callback closes the loader, reloads and tries the
                                    // next platform.
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    FbInterAdsLoad(activity);
                                    nextInterstitialPlatform(activity, onAdsListner);
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            });

                    FBinterstitialAd.show();
                } else {
                    // A Facebook ad that is not loaded yet leads to a new load and a move to the
                    // next key.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    FbInterAdsLoad(activity);
                    nextInterstitialPlatform(activity, onAdsListner);
                }


            } catch (Exception e) {
                // On an exception, including an FBinterstitialAd that was never created, it closes
                // the loader, reloads and reports dismissal without trying other platforms.
                e.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                FbInterAdsLoad(activity);
                onAdsListner.onAdsDismissed();

            }


        } else if (str.equals("qu")) {
            // The shared loader is closed before the house ad's own full-screen dialog appears.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // This local dialog shadows the static loader field, so the listeners below close only
            // the house ad dialog.
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_qureka_inter);

            ImageView qure_inter = dialog.findViewById(R.id.imgButtom);
            // nextInt(5) gives 0 to 4, matching the five house images.
            int getrendom = new Random().nextInt(5);

            try {
                qure_inter.setImageDrawable(activity.getResources().getDrawable(new int[]{R.drawable.qureka_inter1, R.drawable.qureka_inter2, R.drawable.qureka_inter3, R.drawable.qureka_inter4, R.drawable.qureka_inter5}[getrendom]));

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                qure_inter.setImageDrawable(activity.getResources().getDrawable(R.drawable.qureka_inter1));
            }

            // Closing the house ad is the only way this branch notifies the caller, since the
            // dialog is not cancelable.
            dialog.findViewById(R.id.ImgClose).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                    onAdsListner.onAdsDismissed();
                }
            });

            dialog.findViewById(R.id.imgButtom).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    // Pins the Custom Tab to the Chrome package; if no such activity exists, the
                    // catch clears the package and launches with any handler.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    try {
                        customTabsIntent.launchUrl(activity, Uri.parse(Preference.getString(activity, "game_link")));
                    } catch (ActivityNotFoundException e) {
                        customTabsIntent.intent.setPackage(null);
                        customTabsIntent.launchUrl(activity, Uri.parse(Preference.getString(activity, "game_link")));
                    }
                }
            });

            // The house ad is shown at once with no load step, so a "qu" key always ends the
            // fallback chain.
            dialog.show();
        }
    }


    /**
     * Removes the failed key and shows the next. When none are left, or the list was already
     * empty, it calls onAdsDismissed so the caller is not left waiting.
     */
    private void nextInterstitialPlatform(Activity activity, OnIntertistialAdsListner onAdsListner) {
        if (interstitial_sequence.size() != 0) {
            interstitial_sequence.remove(0);
            if (interstitial_sequence.size() != 0) {
                displayInterstitialAd(activity, interstitial_sequence.get(0), onAdsListner);
            } else {
                onAdsListner.onAdsDismissed();
            }
        } else {
            onAdsListner.onAdsDismissed();
        }
    }

    /**
     * Callback the caller supplies to ShowIntertistialAds; onAdsDismissed runs when an ad closes,
     * is skipped, or every platform fails.
     */
    public interface OnIntertistialAdsListner {
        void onAdsDismissed();
    }
}
