/*
 * Handles the selection of an account. Called with an AccountInfo, it logs that account at debug
 * level through the delegate's logger, then runs the onDone callback and returns Unit. An argument
 * that is not an AccountInfo fails the cast before anything is logged or onDone runs.
 */
package app.accountswitch;

import com.jalletia.one.profile.model.AccountInfo;
import com.jalletia.one.view.fragment.delegate.AccountSwitcherDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.splash.LogMessage;

public final class AccountSelectHandler implements Function1 {
    public final AccountSwitcherDelegate delegate;
    public final Function0 onDone;

    public AccountSelectHandler(AccountSwitcherDelegate delegate, Function0 onDone) {
        this.delegate = delegate;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj) {
        AccountInfo info = (AccountInfo) obj;
        delegate.getDisposables().debug(new LogMessage(info, 3));
        onDone.invoke();
        return Unit.INSTANCE;
    }
}
