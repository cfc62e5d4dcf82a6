package logging;

import android.util.Log;

/**
 * The app's debug log.
 */
public final class Logger {

    private static final String TAG = "IM";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message, Object... args) {
        logFormat(message, args);
    }

    public static void logFormat(String format, Object... args) {
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void debug(String format, Object... args) {
        logFormat(format, args);
    }
}
