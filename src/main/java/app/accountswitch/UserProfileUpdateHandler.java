/*
 * Reacts to each Resource from a user profile update and passes the final status to the caller's
 * onResult callback. Loading logs and sets the delegate busy without calling onResult. Success,
 * error and connection failure each log, report the matching status to the idle callback, and then
 * call onResult with the resource's status. On error it also shows a snackbar, and on connection
 * failure it asks the activity to check the connection. onResult therefore runs once per terminal
 * emission and never for loading.
 */
package app.accountswitch;

import com.jalletia.common.model.Resource;
import com.jalletia.common.model.Status;
import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.view.fragment.delegate.AccountSwitcherDelegate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;


import app.di3.StringIds;

import app.splash.ContentActivity;
import app.splash.IntegerNoOpHandler;
import app.splash.LogMessageSupplier3;


public final class UserProfileUpdateHandler implements Function1 {
    public final AccountSwitcherDelegate delegate;
    /**
     * Receives the terminal Status, for example Status.ERROR after a failed update, so it must
     * accept a Status argument.
     */
    public final Function1 onResult;
    public final MainActivity activity;

    public UserProfileUpdateHandler(AccountSwitcherDelegate delegate, Function1 onResult, MainActivity activity) {
        this.delegate = delegate;
        this.onResult = onResult;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Status status = resource.getStatus();
        // Status ordinals: 0 success, 1 error, 2 in progress, 3 connection failure
        int i = status.ordinal();
        AccountSwitcherDelegate delegate = this.delegate;
        switch (i) {
            case 2:
                {
                    // Loading is not forwarded to onResult; only the three terminal statuses reach
                    // it.
                    delegate.getDisposables().debug(() -> "updateUserProfile: loading");
                    delegate.getOnBusy().invoke();
                    break;
                }
            default:
                {
                    Function1 onResult = this.onResult;
                    switch (i) {
                        case 0:
                            {
                                delegate.getDisposables().debug(new LogMessageSupplier3(delegate, 3));
                                delegate.getOnIdle().invoke(Status.SUCCESS);
                                // onResult runs after idle success has been reported, so callers
                                // see the idle state already updated.
                                onResult.invoke(resource.getStatus());
                                return Unit.INSTANCE;
                            }
                        default:
                            {
                                ContentActivity activity = this.activity;
                                switch (i) {
                                    case 1:
                                        {
                                            // The error log lambda captures the resource and
                                            // prints it whole, only when the logger invokes it.
                                            delegate.getDisposables().error(() -> "updateUserProfile: failed, resource = " + resource);
                                            delegate.getOnIdle().invoke(Status.ERROR);
                                            // The message argument is passed, so the
                                            // server message appears in the snackbar.
                                            ContentActivity.showSnackbar(activity, StringIds.unable_to_get_updated_user_profile, resource.getMessage());
                                            // On error onResult still runs, after the snackbar,
                                            // and receives Status.ERROR.
                                            onResult.invoke(resource.getStatus());
                                            return Unit.INSTANCE;
                                        }
                                    case 3:
                                        {
                                            delegate.getDisposables().error(() -> "updateUserProfile: connection failure");
                                            delegate.getOnIdle().invoke(Status.CONNECTION_FAILURE);
                                            int classInit = ContentActivity.classInit;
                                            activity.checkConnection(new IntegerNoOpHandler());
                                            // onResult gets CONNECTION_FAILURE only after the
                                            // activity's connection check has been requested.
                                            onResult.invoke(resource.getStatus());
                                            return Unit.INSTANCE;
                                        }
                                    default:
                                        // Ordinals beyond 3 throw.
                                        throw new NoWhenBranchMatchedException();
                                }
                            }
                    }
                }
        }
        // Only the loading case gets here, and onResult is not called.
        return Unit.INSTANCE;
    }
}
