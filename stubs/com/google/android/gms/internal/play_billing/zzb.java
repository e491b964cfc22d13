// Stand-in for Google Play Billing (logging and response-bundle readers), used because the real
// library can't run here. Written from the project's callers; only the members they call.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class zzb {
    /** Response code used when a bundle can't be read: ERROR. */
    private static final int ERROR = 6;

    private zzb() {}

    /** Logs an informational message. */
    public static void zzj(String tag, String message) {
        Log.i(tag, message);
    }

    /** Logs a warning. */
    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    /** Logs a warning with its cause. */
    public static void zzl(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    /**
     * The "RESPONSE_CODE" of a service answer: 0 when the key is absent, ERROR when the bundle is
     * null or the value is not a number.
     */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) {
            zzk(tag, "Unexpected null bundle received!");
            return ERROR;
        }
        Object value = bundle.get("RESPONSE_CODE");
        if (value == null) {
            zzj(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Long) {
            return ((Long) value).intValue();
        }
        zzk(tag, "Unexpected type for bundle response code: " + value.getClass().getName());
        return ERROR;
    }

    /** The "DEBUG_MESSAGE" of a service answer, or "" when there is none. */
    public static String zzg(Bundle bundle, String tag) {
        if (bundle == null) {
            zzk(tag, "Unexpected null bundle received!");
            return "";
        }
        Object value = bundle.get("DEBUG_MESSAGE");
        if (value == null) {
            return "";
        }
        if (value instanceof String) {
            return (String) value;
        }
        zzk(tag, "Unexpected type for debug message: " + value.getClass().getName());
        return "";
    }
}
