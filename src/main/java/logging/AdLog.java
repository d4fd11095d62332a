/*
 * Static wrappers over android.util.Log with one shared tag, so ad messages can be filtered
 * together; error also logs the throwable's stack trace.
 */
package logging;

import android.util.Log;

/** The ads log (tag "Ads"). */
public final class AdLog {
    private static final String TAG = "Ads";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
