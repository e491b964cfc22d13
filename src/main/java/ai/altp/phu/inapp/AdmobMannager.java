/*
 * Keeps static Google Mobile Ads state: two interstitial slots, one rewarded slot and the activity
 * used by reward callbacks. Each load method fills its slot asynchronously through SDK callbacks
 * and sets it to null on failure. Each show method shows a loaded ad once and then nulls the slot,
 * so the ad must be loaded again before the next show. A numberLevel or adsShow of 10 turns
 * interstitial loading and showing off, and an earned reward raises rubyCount on MainActivity and
 * saves it.
 */
package ai.altp.phu.inapp;

import ai.altp.phu.MainActivity;
import ai.altp.phu.R;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

@Keep
public class AdmobMannager {

    /**
     * doLoadAdFull fills mInterstitialAd for doShowAdFull, and doLoadAdFullIntro fills
     * mInterstitialAdInTro for doShowAdFullInTro; both load the same admob_inapp_gameover ad unit.
     */
    public static InterstitialAd mInterstitialAd;
    public static InterstitialAd mInterstitialAdInTro;
    private static RewardedAd mRewardedAd;
    /**
     * Set by doLoadRewardedAd and doShowRewardedAd and cast to MainActivity in their callbacks, so
     * passing any other Activity causes a ClassCastException when a callback fires.
     */
    public static Activity mActivity;
    public static String TAG = "admob";
    public static void doMobileAdsInitialize(Context context) {

        // The completion callback is empty, so the initialization status is never inspected.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }
    public static void doLoadAdFullIntro(final int numberLevel, final Context context) {
        // 10 works as an off value: numberLevel 10 loads nothing, while any other value, including
        // 0, starts a load.
        if (numberLevel!= 10) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(context,context.getString(R.string.admob_inapp_gameover), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // Replaces any earlier ad in this slot that was never shown.
                                mInterstitialAdInTro = interstitialAd;

                            Log.i(TAG, "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            Log.i(TAG, loadAdError.getMessage());
                                // A failed load clears the slot, so a previously loaded but
                                // unshown ad is discarded as well.
                                mInterstitialAdInTro = null;
                        }
                    });
        }
    }
    public static void doLoadAdFull(final int numberLevel, final Context context) {
        if (numberLevel!=10) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(context,context.getString(R.string.admob_inapp_gameover), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                                mInterstitialAd = interstitialAd;

                            Log.i(TAG, "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.i(TAG, loadAdError.getMessage());
                                mInterstitialAd = null;
                        }
                    });
        }
    }
    
    /**
     * The activity is stored before loading because onAdLoaded casts mActivity to MainActivity to
     * call toggleRewardVideoPanel.
     */
    public static void doLoadRewardedAd(final Activity context) {
        mActivity=context;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, context.getString(R.string.admob_ads_video),adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d(TAG, "Ad was loaded.");
                        ((MainActivity) mActivity).toggleRewardVideoPanel();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        mRewardedAd = null;
                    }
                });
    }
    /**
     * Shows only when adsShow is not 10 and idLevel is 0; for example adsShow 3 with idLevel 1
     * shows nothing and keeps the loaded ad for later.
     */
    public static void doShowAdFullInTro(final int adsShow, final int idLevel, final Activity context) {
        if (adsShow != 10 ) {
            if (idLevel == 0) {
                if (mInterstitialAdInTro != null) {
                    mInterstitialAdInTro.show(context);
                    // The slot is cleared right after show, so the same ad object is never shown
                    // twice and doLoadAdFullIntro must run again.
                    mInterstitialAdInTro = null;
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        }
    }
    public static void doShowAdFull(final int adsShow, final int idLevel, final Activity context) {
        if (adsShow != 10 ) {
            if (idLevel == 0) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(context);
                    // Cleared after showing, so a second call logs "not ready" until doLoadAdFull
                    // fills the slot again.
                    mInterstitialAd = null;
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        }
    }
    /**
     * mActivity is replaced with this activity, so the reward callback updates the one that showed
     * the ad.
     */
    public static void doShowRewardedAd(final Activity context) {
        if (mRewardedAd != null) {
            mActivity=context;
            mRewardedAd.show(context, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d(TAG, "The user earned the reward.");
                    MainActivity rewardActivity= (MainActivity) mActivity;

                    // Adds the remote number_rupy_ads value, truncated to int, to rubyCount. For
                    // example, 3 plus 5 gives 8. The total is saved under "review" before the
                    // panel is toggled.
                    rewardActivity.rubyCount+=(int) rewardActivity.remoteConfig.d("number_rupy_ads").a();
                    rewardActivity.prefsEditor.putInt("review", rewardActivity.rubyCount);
                    rewardActivity.prefsEditor.commit();
                    rewardActivity.rewardVideoState=2;
                    rewardActivity.toggleRewardVideoPanel();
                }
            });
            // The slot is cleared right after show is called, so another call logs "not ready"
            // until doLoadRewardedAd runs again, and a reward is credited at most once per load.
            mRewardedAd = null;
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
        }
    }


}
