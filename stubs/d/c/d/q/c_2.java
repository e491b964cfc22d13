// Stand-in for Firebase Realtime Database (a data snapshot): the real cloud database cannot be reached
// here; DatabaseTree makes these from copies of its in-memory tree.
package d.c.d.q;

/** An unchanging copy of one location's value: {@code a.c_4.getValue()}. */
public final class c_2 {
    public final Indexed a;

    c_2(Object value) {
        this.a = new Indexed(new Value(value));
    }

    /** Holder of the snapshot's value. */
    public static final class Indexed {
        public final Value c_4;

        Indexed(Value value) {
            this.c_4 = value;
        }
    }

    /** The snapshot's value. */
    public static final class Value {
        private final Object value;

        Value(Object value) {
            this.value = value;
        }

        /** A Map for a node with children, else a String, Long, Double, Boolean or List; null if none. */
        public Object getValue() {
            return value;
        }
    }
}
