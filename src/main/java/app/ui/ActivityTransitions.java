/*
 * Calls overrideActivityTransition with all three arguments set to 0, so no enter or exit
 * animation resource is used.
 */
package app.ui;

import com.jalletia.one.viewxt.ActivityResultLauncherActivity;

public final class ActivityTransitions {

    public static void disableTransition(
            final ActivityResultLauncherActivity activity
    ) {
        activity.overrideActivityTransition(0, 0, 0);
    }
}
