// Stand-in for the Google Mobile Ads SDK (AdMob): no ad network can be reached here, so loads
// succeed with a stand-in ad that shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** A full-screen ad; the stand-in has nothing to show. */
public final class InterstitialAd {
    private InterstitialAd() {
    }

    /** Reports on the main thread a loaded stand-in ad, or a failure for a blank ad unit id. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError("Invalid request: blank ad unit id"));
            } else {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    /** Shows nothing: there is no ad content. */
    public void show(Activity activity) {
    }
}
