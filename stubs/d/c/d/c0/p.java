// Stand-in for Firebase Remote Config (config settings): the real service cannot be reached here;
// see k for how the local stand-in fetches.
package d.c.d.c0;

/** Remote Config settings: the minimum fetch interval, built with {@link b_2}. */
public final class p {
    final long minimumFetchIntervalSeconds;

    private p(b_2 builder) {
        this.minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static final class b_2 {
        private long minimumFetchIntervalSeconds = 12 * 60 * 60;

        /** Sets the minimum fetch interval in seconds. */
        public b_2 b(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("Minimum fetch interval must not be negative: " + seconds);
            }
            this.minimumFetchIntervalSeconds = seconds;
            return this;
        }

        /** Builds the settings. */
        public p a() {
            return new p(this);
        }
    }
}
