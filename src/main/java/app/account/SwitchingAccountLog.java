package app.account;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 yields Unit, kind 1 the account-switch text, and any other value the QR replenish failure
 * text.
 */
public final class SwitchingAccountLog implements Function0 {
    public final int kind;

    public SwitchingAccountLog(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            return Unit.INSTANCE;
        }
        if (kind != 1) {
            return "replenishOfflineQrCodes: Failed to replenish QR codes...";
        }
        int defaultState = MainActivity.DEFAULT_STATE;
        return "setAccount: Switching account...";
    }
}
