package app.account;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 yields Unit, kind 1 the account-switched text, and any other value the invalid-selection
 * text.
 */
public final class AccountSwitchedLog implements Function0 {
    public final int kind;

    public AccountSwitchedLog(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            return Unit.INSTANCE;
        }
        if (kind != 1) {
            return "setSelection: Invalid selection; there are breaks in between.";
        }
        int defaultState = MainActivity.DEFAULT_STATE;
        return "setAccount: Account switched.  Re-fetching initialization data...";
    }
}
