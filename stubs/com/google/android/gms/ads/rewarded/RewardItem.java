// Stand-in for the Google Mobile Ads SDK (AdMob): no ad network can be reached here, so loads
// succeed with a stand-in ad that shows nothing; a rewarded ad reports this reward as soon as it is shown.
package com.google.android.gms.ads.rewarded;

/** The reward that the user earned; the caller decides what it is worth. */
public final class RewardItem {
    RewardItem() {
    }
}
