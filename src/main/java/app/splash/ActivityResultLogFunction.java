/*
 * Builds one of two log strings from a single stored object, chosen by an integer selector fixed
 * at construction; the text is assembled only when invoke is called.
 */
package app.splash;

import androidx.activity.result.ActivityResult;

import app.functions.MobileAccessConfiguration;

import kotlin.jvm.functions.Function0;

public final class ActivityResultLogFunction implements Function0 {
    public final int value;
    /**
     * Its runtime type must match the selector: an ActivityResult for 0 and a
     * MobileAccessConfiguration otherwise, or the casts in invoke throw ClassCastException.
     */
    public final Object together;

    public ActivityResultLogFunction(Object obj, int i) {
        this.value = i;
        this.together = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.together;
        switch (this.value) {
            case 0:
                int margin = ContentActivity.marginPx;
                ActivityResult result = (ActivityResult) obj;
                // String concatenation converts getData(), so a null intent prints as "null".
                return "wirelessSettingsLauncher: result = " + result.getResultCode() + " | " + result.getData();
            default:
                return "provideMobileAccessConfiguration: config = " + (MobileAccessConfiguration) obj;
        }
    }
}
