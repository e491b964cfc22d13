// Stand-in for Google Play Billing (precondition helper), used because the real library can't run
// here. Written from the project's callers; only the members they call.
package com.google.android.gms.internal.play_billing;

public final class zzaa {
    private zzaa() {}

    /** Null check: returns the reference, or throws NullPointerException with the message. */
    public static <T> T zzc(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
