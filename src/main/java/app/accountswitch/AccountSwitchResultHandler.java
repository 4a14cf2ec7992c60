/*
 * Reacts to each Resource emitted by a remote account switch and drives the second step of the
 * switch. Loading logs and marks the delegate busy. On success it logs, clears the QR view model,
 * starts configuration initialization for the account id, and observes that LiveData on the
 * activity with an AccountSetupResultHandler that also receives this switch resource. On error or
 * connection failure it reports idle with that status, gives feedback on the activity and passes
 * the office id to onAccountChangeError.
 */
package app.accountswitch;

import com.jalletia.common.model.Resource;
import com.jalletia.common.model.Status;
import com.jalletia.one.profile.model.AccountInfo;
import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.view.fragment.delegate.AccountSwitcherDelegate;

import app.norderio.DraveTorSupplier;
import app.norderio.LogMessageSupplier;

import app.functions.AccountSwitchMessage;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.di3.StringIds;

import app.splash.ContentActivity;
import app.splash.IntegerNoOpHandler;


import app.ui.ClearLogAction;

public final class AccountSwitchResultHandler implements Function1 {
    public final AccountSwitcherDelegate delegate;
    public final AccountInfo accountInfo;
    public final MainActivity activity;
    public final long officeId;

    public AccountSwitchResultHandler(AccountSwitcherDelegate delegate, AccountInfo accountInfo, MainActivity activity, long officeId) {
        this.delegate = delegate;
        this.accountInfo = accountInfo;
        this.activity = activity;
        this.officeId = officeId;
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
                    // Loading only logs and sets the busy state; idle is signalled later by a
                    // terminal case here or in the setup handler.
                    delegate.getDisposables().debug(() -> "switchAccount: loading");
                    delegate.getOnBusy().invoke();
                    break;
                }
            default:
                {
                    MainActivity activity = this.activity;
                    long officeId = this.officeId;
                    switch (i) {
                        case 0:
                            {
                                delegate.getDisposables().debug(new AccountSwitchMessage(2));
                                ClearLogAction clearLogAction = new ClearLogAction(4);
                                delegate.getDisposables().debug(clearLogAction);
                                // QR state is cleared before initialization starts for the new
                                // account.
                                delegate.getQrViewModel().clear();
                                AccountInfo accountInfo = this.accountInfo;
                                Long accountId = accountInfo.getId();
                                // initialize takes the account's id and returns LiveData; for
                                // example, id 7 starts initialization for account 7, and each
                                // emission is handed to the setup handler below.
                                androidx.lifecycle.LiveData switchResult = delegate.getConfigViewModel().initialize(accountId);
                                AccountSetupResultHandler setupHandler = new AccountSetupResultHandler(delegate, accountInfo, activity, officeId, resource);
                                // The observer is bound to the activity's lifecycle, so androidx
                                // delivers results only while the activity is at least started and
                                // removes the observer when the activity is destroyed. The switch
                                // resource is passed along so that a later initialization error
                                // can log it.
                                switchResult.observe(activity, setupHandler::invoke);
                                return Unit.INSTANCE;
                            }
                        case 1:
                            {
                                // The error log is built from this resource, the snackbar shows
                                // the switch-failure string with the resource's message, and the
                                // office id is then handed back to the delegate.
                                delegate.getDisposables().error(new LogMessageSupplier(resource, 2));
                                delegate.getOnIdle().invoke(Status.ERROR);
                                ContentActivity.showSnackbar(activity, StringIds.unable_to_remotely_switch_account, resource.getMessage());
                                Long boxedOfficeId = officeId;
                                delegate.onAccountChangeError.invoke(boxedOfficeId);
                                return Unit.INSTANCE;
                            }
                        case 3:
                            {
                                // On connection failure it logs a fixed message, reports
                                // CONNECTION_FAILURE and asks the activity to check the
                                // connection, all before the office id is reported.
                                delegate.getDisposables().error(new DraveTorSupplier(2));
                                delegate.getOnIdle().invoke(Status.CONNECTION_FAILURE);
                                int classInit = ContentActivity.classInit;
                                activity.checkConnection(new IntegerNoOpHandler());
                                Long boxedOfficeId = officeId;
                                delegate.onAccountChangeError.invoke(boxedOfficeId);
                                return Unit.INSTANCE;
                            }
                        default:
                            // Ordinals outside 0 to 3 throw, as Kotlin's exhaustive when does.
                            throw new NoWhenBranchMatchedException();
                    }
                }
        }
        // Only the loading case falls through to this line.
        return Unit.INSTANCE;
    }
}
