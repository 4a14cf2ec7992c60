/*
 * Reacts to each Resource from a tenant registration request. Loading is only logged. Success,
 * error and connection failure each log, report the matching status to the delegate's idle
 * callback, give feedback on the activity and then call delegate.refresh(). Every finished attempt
 * ends with a refresh, whatever its outcome.
 */
package app.accountswitch;

import com.jalletia.common.model.Resource;
import com.jalletia.common.model.Status;
import com.jalletia.one.facility.viewmodel.ClearAppDataLambda;
import com.jalletia.one.facility.viewmodel.ValidatePasswordLambda;
import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.view.fragment.delegate.AccountSwitcherDelegate;

import mu.KLogger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.di3.StringIds;

import app.mobileaccess.ScanStatusLogSupplier;

import app.splash.ContentActivity;
import app.splash.IntegerNoOpHandler;
import app.splash.LogMessageSupplier2;

public final class TenantRegistrationHandler implements Function1 {
    public final AccountSwitcherDelegate delegate;
    public final MainActivity activity;

    public TenantRegistrationHandler(AccountSwitcherDelegate delegate, MainActivity activity) {
        this.delegate = delegate;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Status status = resource.getStatus();
        // Status ordinals: 0 success, 1 error, 2 in progress, 3 connection failure
        int i = status.ordinal();
        AccountSwitcherDelegate delegate = this.delegate;
        // The delegate's logger is fetched once and shared by all branches.
        KLogger eventLogger = delegate.getDisposables();
        switch (i) {
            case 2:
                eventLogger.debug(new ScanStatusLogSupplier(2));
                break;
            default:
                {
                    ContentActivity activity = this.activity;
                    // The idle callback is fetched once for the three terminal cases; the loading
                    // case never calls it.
                    Function1<Status, Unit> onIdle = delegate.getOnIdle();
                    switch (i) {
                        case 0:
                            {
                                eventLogger.debug(new ClearAppDataLambda(3));
                                onIdle.invoke(Status.SUCCESS);
                                // On success it shows the registered-as-tenant string and passes
                                // null as the message argument, unlike the error case, which
                                // passes the resource's message.
                                ContentActivity.showSnackbar(activity, StringIds.you_are_successfully_registered_as_a_tenant, null);
                                // refresh runs last in each terminal case, after idle is reported
                                // and feedback is shown.
                                delegate.refresh();
                                return Unit.INSTANCE;
                            }
                        case 1:
                            {
                                // The error is logged through LogMessageSupplier2 built from the
                                // resource, and the verify-tenant failure string is shown with the
                                // server's message.
                                eventLogger.error(new LogMessageSupplier2(resource, 1));
                                onIdle.invoke(Status.ERROR);
                                ContentActivity.showSnackbar(activity, StringIds.unable_to_verify_tenant, resource.getMessage());
                                delegate.refresh();
                                return Unit.INSTANCE;
                            }
                        case 3:
                            {
                                eventLogger.error(new ValidatePasswordLambda(4));
                                onIdle.invoke(Status.CONNECTION_FAILURE);
                                int classInit = ContentActivity.classInit;
                                // On connection failure the activity is asked to check the
                                // connection, in place of a snackbar.
                                activity.checkConnection(new IntegerNoOpHandler());
                                delegate.refresh();
                                return Unit.INSTANCE;
                            }
                        default:
                            // Any ordinal beyond 3 throws, as an exhaustive Kotlin when does.
                            throw new NoWhenBranchMatchedException();
                    }
                }
        }
        // Reached only after the loading case.
        return Unit.INSTANCE;
    }
}
