/*
 * Handles one Resource for MainActivity by logging and, for every status except ordinal 2, running
 * the onComplete action. It branches on the ordinal of the resource's status and logs through the
 * activity's logger using the message classes in this package. It returns Unit.
 */
package app.splash;

import com.jalletia.common.model.Resource;
import com.jalletia.common.model.Status;
import com.jalletia.one.config.model.InitializationResponse;
import com.jalletia.one.profile.model.AccountInfo;
import com.jalletia.one.view.activity.MainActivity;

import mu.KLogger;

import initdata.InitLogMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResourceStatusHandler implements Function1 {
    public final MainActivity activity;
    public final MainRefreshAction onComplete;

    public ResourceStatusHandler(MainActivity mainActivity, MainRefreshAction mainRefreshAction) {
        this.activity = mainActivity;
        this.onComplete = mainRefreshAction;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        int state = MainActivity.DEFAULT_STATE;
        Status status = resource.getStatus();
        int ordinal = status.ordinal();
        MainActivity mainActivity = this.activity;
        KLogger logger = mainActivity.getLogger();
        // Ordinal 2 is only logged; every other status also runs onComplete.
        switch (ordinal) {
            // Ordinal 0 logs the stored initialization response and the current account, both read
            // from the view models at this moment, before onComplete runs.
            case 0: {
                InitializationResponse response = mainActivity.getConfigViewModel().configRepository.getInitializationResponse();
                logger.debug(new InitDataLogMessage(response, 0));
                AccountInfo currentAccount = mainActivity.getAccountViewModel().accountRepository.getCurrentAccount();
                logger.debug(new AccountLogMessage(currentAccount, 0));
                this.onComplete.invoke();
                break;
            }
            case 2:
                logger.debug(new InitLogMessage(1));
                break;
            // Any ordinal other than 0 and 2 is logged at error level with the resource's message,
            // and onComplete still runs afterwards.
            default:
                logger.error(new ResourceLogMessage(resource, 0));
                this.onComplete.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
