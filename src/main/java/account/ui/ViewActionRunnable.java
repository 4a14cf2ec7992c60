/*
 * Runs one of three actions chosen by kind, casting the stored target to the type that kind
 * expects.
 */
package account.ui;

import android.graphics.Bitmap;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewActionRunnable implements Function0 {
    public final int kind;
    public final Object target;

    public ViewActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // Kind 0 resets the fragment's profile state to null. Then, only if a main
                // activity is available, it opens a screen with a null argument.
                UserProfileFragment fragment = (UserProfileFragment) target;
                fragment.profileState.setValue(null);
                MainActivity activity = fragment.getMainActivity();
                if (activity != null) {
                    activity.openScreen(null);
                }
                return Unit.INSTANCE;
            }
            case 1:
                // Kind 1 expects a Bitmap and returns its string form inside a log message.
                return "updateQrCode: qrBitmap = " + (Bitmap) target;
            // Any kind other than 0 and 1 treats the target as a String and wraps it in single
            // quotes in the message.
            default: {
                return "removeUnitFromVenue: locationInVenue = '" + (String) target + "'";
            }
        }
    }
}
