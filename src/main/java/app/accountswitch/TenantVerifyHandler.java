/*
 * Reacts to each Resource from a tenant verification request. Loading is only logged. Success,
 * error and connection failure each log, report the matching status to the delegate's idle
 * callback, give feedback on the activity, and finish with delegate.refresh(). Its success
 * snackbar uses the same registered-as-tenant string as TenantRegistrationHandler.
 */
package app.accountswitch;

import com.jalletia.common.model.Resource;
import com.jalletia.common.model.Status;
import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.view.fragment.delegate.AccountSwitcherDelegate;

import mu.KLogger;

import app.functions.HandleTransactionLogMessage;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.di3.StringIds;

import app.splash.ContentActivity;
import app.splash.IntegerNoOpHandler;
import app.splash.RootCheckLog;

import app.ui.ViewLogSupplier;

public final class TenantVerifyHandler implements Function1 {
    public final AccountSwitcherDelegate delegate;
    public final MainActivity activity;

    public TenantVerifyHandler(AccountSwitcherDelegate delegate, MainActivity activity) {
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
        // A single logger lookup serves every branch below.
        KLogger eventLogger = delegate.getDisposables();
        switch (i) {
            case 2:
                eventLogger.debug(new RootCheckLog(3));
                break;
            default:
                {
                    ContentActivity activity = this.activity;
                    // The idle callback is used only by the three terminal statuses.
                    Function1<Status, Unit> onIdle = delegate.getOnIdle();
                    switch (i) {
                        case 0:
                            {
                                eventLogger.debug(new HandleTransactionLogMessage(1));
                                onIdle.invoke(Status.SUCCESS);
                                // On success null is passed as the message argument, so only the
                                // fixed string is supplied.
                                ContentActivity.showSnackbar(activity, StringIds.you_are_successfully_registered_as_a_tenant, null);
                                // Every terminal case calls refresh after idle and feedback, so
                                // the delegate refreshes once per finished verification.
                                delegate.refresh();
                                return Unit.INSTANCE;
                            }
                        case 1:
                            {
                                // The error log uses ResourceLogSupplier kind 0, which joins a
                                // verify-tenant error header with the resource's message.
                                eventLogger.error(new ResourceLogSupplier(resource, 0));
                                onIdle.invoke(Status.ERROR);
                                ContentActivity.showSnackbar(activity, StringIds.unable_to_verify_tenant, resource.getMessage());
                                delegate.refresh();
                                return Unit.INSTANCE;
                            }
                        case 3:
                            {
                                eventLogger.error(new ViewLogSupplier());
                                onIdle.invoke(Status.CONNECTION_FAILURE);
                                int classInit = ContentActivity.classInit;
                                // On connection failure the activity checks the connection instead
                                // of showing a snackbar, then refresh still runs.
                                activity.checkConnection(new IntegerNoOpHandler());
                                delegate.refresh();
                                return Unit.INSTANCE;
                            }
                        default:
                            // Ordinals beyond 3 throw, as Kotlin's exhaustive when does.
                            throw new NoWhenBranchMatchedException();
                    }
                }
        }
        // Only the loading case reaches this line.
        return Unit.INSTANCE;
    }
}
