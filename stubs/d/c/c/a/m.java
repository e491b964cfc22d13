// Stand-in for the one-element immutable list that the Play Billing callers build, used because
// the real library (and its bundled list classes) can't run here. Only the members they call.
package d.c.c.a;

import java.util.AbstractList;
import java.util.RandomAccess;

/** A read-only list of exactly one non-null element. */
public final class m<E> extends AbstractList<E> implements RandomAccess {
    private final E element;

    public m(E element) {
        if (element == null) {
            throw new NullPointerException("element");
        }
        this.element = element;
    }

    @Override
    public E get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("index " + index + ", size 1");
        }
        return element;
    }

    @Override
    public int size() {
        return 1;
    }
}
