package app.ui;

import java.util.Calendar;
import java.util.List;

import base.BaseActivity;
import base.DeferredAction;
import events.LoginEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.login2.LoginChoicesFragment;

/**
 * Ids 0 and 1 build log messages. Every other id starts a login with f$0 as a
 * LoginChoicesFragment.
 */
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
                return "showDateRangePicker: endConstraints = " + ((Calendar) this.f$0).getTime();
            case 1:
                return "load: pages = " + (List) this.f$0;
            default:
                {
                    LoginChoicesFragment fragment = (LoginChoicesFragment) this.f$0;
                    // Without a host activity, loading is not shown but the event is still sent.
                    BaseActivity activity = fragment.getHostActivity();
                    if (activity != null) {
                        activity.showLoading();
                    }
                    // The event is sent after loading is shown, so loading is already visible when
                    // the event goes out.
                    LoginEvent event = new LoginEvent(2);
                    fragment.loginEvents.send(event);
                    // Queue the follow-up step on the host activity
                    BaseActivity hostActivity = fragment.getHostActivity();
                    if (hostActivity != null) {
                        // Runs only once the host is resumed. If no host is attached at this
                        // point, the follow-up is not queued at all.
                        hostActivity.runWhenResumed(new DeferredAction(fragment, 2));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
