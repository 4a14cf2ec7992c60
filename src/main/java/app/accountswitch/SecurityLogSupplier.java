/*
 * Chooses by kind between three log lines and one action. Kinds 0 and 2 and any kind above 2
 * format a security type, a date and a list of selected slots, while kind 1 treats value as a
 * MainActivity. The value's runtime type must match its kind, or the cast throws.
 */
package app.accountswitch;

import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.view.utils.SecurityGuardManager;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.splash.ContentActivity;

public final class SecurityLogSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public SecurityLogSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Object value = this.value;
        switch (kind) {
            case 0:
                return "fingerprintEnrollmentLauncher: type = " + (SecurityGuardManager.SecurityType) value;
            // Kind 1 opens a screen on the activity with a null argument when invoked, and returns
            // Unit instead of a message string.
            case 1:
                {
                    MainActivity activity = (MainActivity) value;
                    int classInit = ContentActivity.classInit;
                    activity.openScreen(null);
                    return Unit.INSTANCE;
                }
            case 2:
                return "validateDateTime: toDate = " + (Date) value;
            default:
                return "setSelection: selectedSlots = " + (List) value;
        }
    }
}
