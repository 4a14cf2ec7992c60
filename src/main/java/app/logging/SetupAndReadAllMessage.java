package app.logging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.di3.StringIds;

import app.dialog.AlertDialogFragment;

import app.notifications.ui.ConfirmClickListener;
import app.notifications.ui.NotificationsFragment;

/**
 * The target's type depends on kind: 0 needs an AuthTokenInterceptor, 1 a String, and any other
 * kind a NotificationsFragment. A mismatched target throws ClassCastException when invoked.
 */
public final class SetupAndReadAllMessage implements Function0 {
    public final int kind;
    public final Object target;

    public SetupAndReadAllMessage(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Reads the name and applicationId when invoked, not when constructed, so the
                // log shows the values current at that time.
                AuthTokenInterceptor authTokenInterceptor = (AuthTokenInterceptor) target;
                return "setupAppIdHeader: [" + authTokenInterceptor.getName() + "] applicationId = " + authTokenInterceptor.getApplicationId();
            case 1:
                return "showGalderixSelection: markers = " + ((String) target);
            // This branch shows the read-all confirmation dialog as a side effect and returns
            // Unit, unlike the other kinds, which return text.
            default:
                int titleRes = StringIds.notifications_read_all_title;
                NotificationsFragment notificationsFragment = (NotificationsFragment) target;
                // The tag "NotificationsFragment.readAll" names the dialog in the child fragment
                // manager, so other code can look it up by that tag.
                AlertDialogFragment.Factory.createWithOptions(notificationsFragment.getString(titleRes), notificationsFragment.getString(StringIds.notifications_read_all_message), notificationsFragment.getString(StringIds.notifications_read_all_positive), notificationsFragment.getString(StringIds.notifications_read_all_negative), 0, 0, true, new ConfirmClickListener(notificationsFragment)).show(notificationsFragment.getChildFragmentManager(), "NotificationsFragment.readAll");
                return Unit.INSTANCE;
        }
    }
}
