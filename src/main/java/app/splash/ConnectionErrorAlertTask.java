/*
 * Holds a kind and two untyped values. On invoke it either formats a log line about a closed
 * connection-error alert or reports a failure on a feedback screen. What value and second mean
 * depends on kind, so both must match the casts in the chosen branch.
 */
package app.splash;


import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import about.ui.FeedbackFragment;

import app.di3.StringIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectionErrorAlertTask implements Function0 {
    public final int kind;
    public final Object second;
    public final Object value;

    public ConnectionErrorAlertTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.value = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        Object obj = this.value;
        Object obj2 = this.second;
        switch (this.kind) {
            case 0:
                int state = ContentActivity.CONTENT_STATE;
                // Kind 0 expects two strings. For example, value "Home" and second "Offline" give
                // Home.showConnectionErrorAlert: Alert dialog 'Offline' closed.
                StringBuilder builder = new StringBuilder().append((String) obj).append(".showConnectionErrorAlert: Alert dialog '");
                return builder.append((String) obj2).append("' closed").toString();
            default:
                FeedbackFragment feedbackFragment = (FeedbackFragment) obj;
                // Progress is hidden before the snackbar is shown. Each step checks for a null
                // activity on its own, so nothing runs when the fragment returns null.
                ContentActivity contentActivity = feedbackFragment.getMainActivity();
                if (contentActivity != null) {
                    contentActivity.hideProgress();
                }
                MainActivity mainActivity = feedbackFragment.getMainActivity();
                if (mainActivity != null) {
                    ContentActivity.showSnackbar(mainActivity, StringIds.error_unknown, ((Resource) obj2).getMessage());
                }
                return Unit.INSTANCE;
        }
    }
}
