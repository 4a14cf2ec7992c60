/*
 * Produces a log line for the login type seen when a view is created, or for the vCard data held
 * by an account fragment's profile repository, chosen by kind.
 */
package app.splash;

import com.jalletia.one.utils.LoginType;

import account.ui.AccountFragment;

import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class LoginTypeLog implements Function0 {
    public final int kind;
    public final Object value;

    public LoginTypeLog(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "onViewCreated: loginType = " + ((LoginType) this.value);
            default:
                AccountFragment accountFragment = (AccountFragment) this.value;
                // The vCard data is read through the fragment's view model when invoke runs, not
                // when this object is built.
                return MessageFormatter.format("vCard: ", accountFragment.getUserProfileViewModel().repository.getVCardData());
        }
    }
}
