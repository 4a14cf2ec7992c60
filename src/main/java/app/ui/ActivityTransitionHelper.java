/*
 * Clears the activity's closing transition: override type 1 with enter and exit animations 0,
 * meaning no animation.
 */
package app.ui;

import com.jalletia.one.viewxt.ActivityResultLauncherActivity;

public final class ActivityTransitionHelper {
    public static void disableActivityTransition(ActivityResultLauncherActivity activityResultLauncherActivity) {
        activityResultLauncherActivity.overrideActivityTransition(1, 0, 0);
    }
}
