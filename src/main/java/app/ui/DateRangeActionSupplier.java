/*
 * Holds an id and two captured objects, reading and casting them only when invoke runs. Id 0
 * builds a message from two Dates. Any other id treats the pair as a CancelEventFragment and a
 * Resource. It hides the activity's progress indicator, then shows an unknown-error snackbar
 * carrying the resource's message.
 */
package app.ui;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import java.util.Date;

import id.BaseActivity;
import app.splash.ContentActivity;
import app.event.cancellation.CancelEventFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.di3.StringIds;

public final class DateRangeActionSupplier implements Function0 {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;

    public DateRangeActionSupplier(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Either date may be null and then prints as "null".
                return "showDateRangePicker:  initialDates = " + (Date) this.f$0 + " - " + (Date) this.f$1;
            default:
                {
                    CancelEventFragment fragment = (CancelEventFragment) this.f$0;
                    // Each step looks up the activity and checks it on its own. When none is
                    // attached, both the hide and the snackbar are skipped, and Unit is still
                    // returned.
                    BaseActivity baseActivity = fragment.getMainActivity();
                    if (baseActivity != null) {
                        baseActivity.hideProgress();
                    }
                    MainActivity activity = fragment.getMainActivity();
                    if (activity != null) {
                        // The Resource is cast only when an activity exists, so a wrong second
                        // object goes unnoticed while none is attached.
                        ContentActivity.showSnackbar(activity, StringIds.error_unknown,
                                ((Resource) this.f$1).getMessage());
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
