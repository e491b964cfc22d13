// Stand-in for the Google Mobile Ads SDK (AdMob): no ad network can be reached here, so loads
// succeed with a stand-in ad that shows nothing.
package com.google.android.gms.ads.initialization;

/** The outcome of SDK start-up; the stand-in has no mediation adapters to describe. */
public final class InitializationStatus {
}
