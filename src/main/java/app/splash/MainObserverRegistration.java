/*
 * Runs a setup step and then subscribes MainActivity to its account list. The data callback runs
 * first, then an AccountsResultHandler wrapping the activity and the onStart action is attached
 * through a FunctionObserver, and finally a debug line is logged.
 */
package app.splash;

import androidx.lifecycle.c0_2;

import accountlist.AccountListLog;

import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.view.activity.MainActivity.FunctionObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainObserverRegistration implements Function0 {
    public final MainActivity activity;
    public final MainActionFunction dataCallback;
    public final AccountsLoadedAction onStart;

    public MainObserverRegistration(MainActivity mainActivity, MainActionFunction mainActionFunction, AccountsLoadedAction accountsLoadedAction) {
        this.dataCallback = mainActionFunction;
        this.activity = mainActivity;
        this.onStart = accountsLoadedAction;
    }

    @Override
    public final Object invoke() {
        this.dataCallback.invoke();
        int state = MainActivity.DEFAULT_STATE;
        MainActivity mainActivity = this.activity;
        c0_2 accounts = mainActivity.getAccountViewModel().getAccounts();
        AccountsResultHandler handler = new AccountsResultHandler(mainActivity, this.onStart);
        accounts.e(mainActivity, new FunctionObserver(handler));
        // AccountListLog of kind 1 supplies the debug text; the logger receives the object itself
        // rather than a built string.
        AccountListLog message = new AccountListLog(1);
        mainActivity.getLogger().debug(message);
        return Unit.INSTANCE;
    }
}
