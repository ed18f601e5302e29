/*
 * Static hooks that activities call from their own lifecycle methods. Each writes the activity's
 * simple class name and the event through Logger.debug, so nothing appears below logLevel 3.
 */
package norvetix.coreapilibrary;

import android.app.Activity;
import android.os.Bundle;

/**
 * Logs the lifecycle events of the activities that report to it.
 */
public class ActivityTracker {

    static final String TAG = "ActivityTracker";

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        // A non-null bundle marks re-creation from saved state, logged for example as "BT_Setting
        // onCreate (restored)".
        track(activity, "onCreate" + (savedInstanceState != null ? " (restored)" : ""));
    }

    public static void onStart(Activity activity) {
        track(activity, "onStart");
    }

    public static void onResume(Activity activity) {
        track(activity, "onResume");
    }

    public static void onPause(Activity activity) {
        track(activity, "onPause");
    }

    private static void track(Activity activity, String event) {
        Logger.debug(TAG, activity.getClass().getSimpleName() + " " + event);
    }
}
