/*
 * Lazily builds one of two debug log strings, chosen by kind. Kind 0 treats value as the delegate
 * and prints its account list, and any other kind prints value as a login type. When the logger
 * calls invoke, a value whose type does not match its kind throws ClassCastException.
 */
package app.accountswitch;

import com.jalletia.one.utils.LoginType;
import com.jalletia.one.view.fragment.delegate.AccountSwitcherDelegate;

import kotlin.jvm.functions.Function0;


public final class AccountListLogSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public AccountListLogSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "fetchAccountList: accountList = " + ((AccountSwitcherDelegate) value).getAccounts();
            default:
                return "showAppLockPrompt: loginType = " + (LoginType) value;
        }
    }
}
