/*
 * Static wrappers over android.util.Log that drop any message above the public logLevel, which any
 * code may change at run time.
 */
package norvetix.coreapilibrary;

import android.util.Log;

/**
 * Writes to android.util.Log up to logLevel: 0 writes nothing, 1 errors, 2 warnings too, 3 debug
 * too and 4 everything.
 */
public class Logger {

    /**
     * Example: at 2, error and warn are written while debug and verbose are dropped.
     */
    public static int logLevel = 4;

    public static void error(String tag, String msg) {
        if (logLevel >= 1) Log.e(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (logLevel >= 2) Log.w(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (logLevel >= 3) Log.d(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (logLevel >= 4) Log.v(tag, msg);
    }
}
