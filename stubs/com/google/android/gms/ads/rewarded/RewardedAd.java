// Stand-in for the Google Mobile Ads SDK (AdMob): no ad network can be reached here, so loads
// succeed with a stand-in ad that shows nothing; its show reports the reward at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A rewarded ad: shown once, it reports the reward at once, as if watched to the end. */
public final class RewardedAd {
    private boolean shown;

    private RewardedAd() {
    }

    /** Reports on the main thread a loaded stand-in ad, or a failure for a blank ad unit id. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError("Invalid request: blank ad unit id"));
            } else {
                callback.onAdLoaded(new RewardedAd());
            }
        });
    }

    /**
     * Reports the reward: during this call when made on the main thread, else posted to it. An ad
     * shows once; showing it again reports nothing.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        synchronized (this) {
            if (shown) {
                return;
            }
            shown = true;
        }
        Runnable reward = () -> listener.onUserEarnedReward(new RewardItem());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            reward.run();
        } else {
            new Handler(Looper.getMainLooper()).post(reward);
        }
    }
}
