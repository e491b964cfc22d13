// Stand-in for the Google Mobile Ads SDK (AdMob): no ad network can be reached here, so loads
// succeed with a stand-in ad that shows nothing.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Hears, on the main thread, whether an interstitial ad loaded. */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
