/*
 * Sends messages to the Android log at error, info, debug or verbose level, all under one tag so
 * they can be filtered together.
 */
package unnamed;

import android.util.Log;

public final class Logger {
    public static final String TAG = "TwoPicturesOneWord";

    private Logger() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void verbose(String message) {
        Log.v(TAG, message);
    }
}
