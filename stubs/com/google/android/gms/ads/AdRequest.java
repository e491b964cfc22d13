// Stand-in for the Google Mobile Ads SDK (AdMob): no ad network can be reached here, so loads
// succeed with a stand-in ad that shows nothing.
package com.google.android.gms.ads;

/** An ad request; the stand-in ads need no targeting. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
