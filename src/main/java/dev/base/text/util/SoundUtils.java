package dev.base.text.util;

/**
 * Tiny string helper used to build asset paths such as "sounds/mc/" + mc + "/rule.mp3".
 */
public final class SoundUtils {
    private SoundUtils() {
    }

    /**
     * A new builder that starts with the given text.
     */
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends both parts to the builder and returns the whole text.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
