/*
 * Runs one of three zero-argument actions, chosen by the id given at construction. Ids 0 and 1
 * build a message string from the captured object. Any other id runs a sign-out step on a
 * LoginChoicesFragment and returns Unit. The object's expected type depends on the id, so a
 * mismatched object fails with ClassCastException when invoke runs, not when the supplier is
 * built.
 */
package app.ui;

import java.util.Calendar;
import java.util.List;

import app.splash.ContentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.login2.LoginChoicesFragment;

public final class ActionLogSupplier implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public ActionLogSupplier(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // getTime turns the calendar into a Date, whose toString gives the text; a null
                // Calendar throws NullPointerException.
                return "showDateRangePicker: endConstraints = " + ((Calendar) this.f$0).getTime();
            case 1:
                // A null list prints as "null" instead of failing.
                return "load: pages = " + (List) this.f$0;
            default:
                {
                    LoginChoicesFragment fragment = (LoginChoicesFragment) this.f$0;
                    // Without a host activity, loading is not shown but the reset still runs.
                    ContentActivity activity = fragment.getHostActivity();
                    if (activity != null) {
                        activity.showProgress();
                    }
                    // Logged after the progress step and before the reset starts.
                    fragment.getEvents().debug(() -> "signOut: resetting the local session");
                    // Waits until the screen is resumed, then clears the local session.
                    fragment.resetAfterSignOut();
                    return Unit.INSTANCE;
                }
        }
    }
}
