/*
 * Reacts to each Resource emitted while configuration is initialized for a newly switched account;
 * AccountSwitchResultHandler creates it after a remote switch succeeds. A loading status is only
 * logged. On success it reads the stored initialization response, makes the chosen account current
 * in both the profile repository and the delegate, reports idle success and starts status
 * observation. On error or connection failure it reports idle with that status, gives feedback on
 * the activity and passes the office id to the delegate's onAccountChangeError callback.
 */
package app.accountswitch;

import com.jalletia.common.model.Resource;
import com.jalletia.common.model.Status;
import com.jalletia.one.config.model.InitializationResponse;
import com.jalletia.one.facility.viewmodel.MessageBuilderLambda;
import com.jalletia.one.profile.model.AccountInfo;
import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.view.fragment.delegate.AccountSwitcherDelegate;

import mu.KLogger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.mobileaccess.ui.AccountBuildingLog;
import app.mobileaccess.ui.SetupAccountLog;

import app.profile3.ProfileRepository;

import app.di3.StringIds;

import app.splash.ContentActivity;
import app.splash.IntegerNoOpHandler;

import app.jalvolor.InitLogSupplier;
import app.jalvolor.ToStringSupplier;

import app.ui.ExtendedLogSupplier;
import app.ui.StatusLogSupplier;

public final class AccountSetupResultHandler implements Function1 {
    public final AccountSwitcherDelegate delegate;
    public final AccountInfo accountInfo;
    public final MainActivity activity;
    /**
     * Office id that is reported through onAccountChangeError when initialization fails, boxed to
     * Long at each call site because the callback takes an object.
     */
    public final long officeId;
    /**
     * Resource from the earlier switch step, not the one being handled. It is used only to build
     * the error-case log message.
     */
    public final Resource switchResource;

    public AccountSetupResultHandler(AccountSwitcherDelegate delegate, AccountInfo accountInfo, MainActivity activity, long officeId, Resource switchResource) {
        this.delegate = delegate;
        this.accountInfo = accountInfo;
        this.activity = activity;
        this.officeId = officeId;
        this.switchResource = switchResource;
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
                delegate.getDisposables().debug(new InitLogSupplier(2));
                break;
            case 0:
                {
                    // On success the initialization response is read back from the config view
                    // model's repository, not taken from the emitted resource, and is then logged
                    // lazily through ToStringSupplier.
                    InitializationResponse response = delegate.getConfigViewModel().repository.getInitialization();
                    ToStringSupplier responseLog = new ToStringSupplier(response, 1);
                    KLogger eventLogger = delegate.getDisposables();
                    eventLogger.debug(responseLog);
                    ProfileRepository repository = delegate.getUserProfileViewModel().repository;
                    AccountInfo accountInfo = this.accountInfo;
                    // The profile repository and the delegate both receive the same AccountInfo,
                    // so they agree on the current account before idle success is signalled and
                    // status observation starts.
                    repository.setCurrentAccount(accountInfo);
                    delegate.setSelectedAccount(accountInfo);
                    eventLogger.debug(new StatusLogSupplier(delegate, 3));
                    eventLogger.debug(new SetupAccountLog(response, 1));
                    eventLogger.debug(new AccountBuildingLog(delegate, 1));
                    // Idle success is reported only after the account state is updated and the log
                    // suppliers are queued.
                    delegate.getOnIdle().invoke(Status.SUCCESS);
                    MessageBuilderLambda onStatus = new MessageBuilderLambda(delegate, 4);
                    // Registers an AccountStatusHandler that pairs the delegate with a
                    // MessageBuilderLambda (selector 4) as the follow-up to a successful setup.
                    delegate.observeStatus(new AccountStatusHandler(delegate, onStatus));
                    break;
                }
            default:
                {
                    ContentActivity activity = this.activity;
                    long officeId = this.officeId;
                    switch (i) {
                        case 1:
                            {
                                // The error log is built from switchResource, the earlier switch
                                // result, while the snackbar detail comes from the failed
                                // initialization resource being handled.
                                delegate.getDisposables().error(new ExtendedLogSupplier(switchResource, 5));
                                delegate.getOnIdle().invoke(Status.ERROR);
                                ContentActivity.showSnackbar(activity, StringIds.unable_to_get_initialization_data, resource.getMessage());
                                Long boxedOfficeId = officeId;
                                // Reports the failed change with the captured office id; for
                                // example, 42L is boxed to a Long and passed as the callback's
                                // single argument.
                                delegate.onAccountChangeError.invoke(boxedOfficeId);
                                return Unit.INSTANCE;
                            }
                        case 3:
                            {
                                // On connection failure it logs a fixed message
                                // (InitFailureLogSupplier kind 0), reports CONNECTION_FAILURE and
                                // asks the activity to check the connection with an
                                // IntegerNoOpHandler callback, all before the office id is
                                // reported.
                                delegate.getDisposables().error(new InitFailureLogSupplier(0));
                                delegate.getOnIdle().invoke(Status.CONNECTION_FAILURE);
                                int classInit = ContentActivity.classInit;
                                activity.checkConnection(new IntegerNoOpHandler());
                                Long boxedOfficeId = officeId;
                                delegate.onAccountChangeError.invoke(boxedOfficeId);
                                return Unit.INSTANCE;
                            }
                        default:
                            // Any ordinal beyond the four handled cases throws, as Kotlin's
                            // exhaustive when does, so a new Status constant would surface here at
                            // runtime.
                            throw new NoWhenBranchMatchedException();
                    }
                }
        }
        // Only the loading case reaches this line; every other branch returns early or throws.
        return Unit.INSTANCE;
    }
}
