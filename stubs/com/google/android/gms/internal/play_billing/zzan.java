// Stand-in for Google Play Billing (iterable helper), used because the real library can't run here.
// Written from the project's callers; only the members they call.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzan {
    private zzan() {}

    /** The first element of the iterable, or defaultValue when it is empty. */
    public static <T> T zza(Iterable<? extends T> iterable, T defaultValue) {
        Iterator<? extends T> iterator = iterable.iterator();
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }
}
