// Stand-in for Google Play Billing (immutable list), used because the real library can't run here.
// Written from the project's callers; only the members they call.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

/** A read-only list holding a copy of the elements it was made from. */
public final class zzai<E> extends AbstractList<E> implements RandomAccess {
    private final Object[] items;

    private zzai(Object[] items) {
        this.items = items;
    }

    /** Copies the collection into a new read-only list; null elements are refused. */
    public static <E> zzai<E> zzj(Collection<? extends E> source) {
        Object[] copy = source.toArray();
        for (int index = 0; index < copy.length; index++) {
            if (copy[index] == null) {
                throw new NullPointerException("at index " + index);
            }
        }
        return new zzai<>(copy);
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        if (index < 0 || index >= items.length) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + items.length);
        }
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
