// Stand-in for Firebase Remote Config (a config value): the real service cannot be reached here;
// see k for where the values come from.
package d.c.d.c0;

/** One Remote Config value as text; {@link #a()} reads it as a number. */
public final class RemoteConfigValue {
    private final String key;
    private final String text;

    RemoteConfigValue(String key, String text) {
        this.key = key;
        this.text = text;
    }

    /** The value as a double: 0 for a key with no value, an exception for text that is no number. */
    public double a() {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Remote config value of \"" + key + "\" is not a number: \"" + text + "\"", e);
        }
    }
}
