/*
 * Wraps two deferred actions behind one Function0, selected by variant: 0 returns a log line with
 * a compressed Base64 string, and any other value navigates from a RecurringBookingsFragment. Each
 * branch reads the target only when invoke runs.
 */
package app.log;

import app.galderix.ui.RecurringBookingsFragment;
import app.splash.ContentActivity;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CompressedLogAction implements Function0<Object> {
    public final int variant;
    public final Object target;

    public CompressedLogAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    public final Object invoke() {
        Object obj;
        switch (this.variant) {
            case 0:
                obj = this.target;
                String b64 = (String) obj;
                return "compress: compressedB64 = " + b64;
            default:
                obj = this.target;
                RecurringBookingsFragment recurringBookingsFragment = (RecurringBookingsFragment) obj;
                MainActivity activity = recurringBookingsFragment.getMainActivity();
                // getMainActivity can return null; in that case navigation is skipped and Unit is
                // still returned.
                if (activity != null) {
                    int i = ContentActivity.marginPx;
                    activity.openScreen(null);
                }
                return Unit.INSTANCE;
        }
    }
}
