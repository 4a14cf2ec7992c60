/*
 * Supplies one of three fixed results, chosen by caseIndex, when invoked as a Function0. A
 * caseIndex of 0 gives the network-error log text, 1 gives Unit.INSTANCE, and any other value
 * gives the account-switch text.
 */
package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class AccountSwitchMessage implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ AccountSwitchMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        if (i == 0) {
            return ">>>>>HID log - failed to send log. network error";
        } else if (i != 1) {
            return "setCurrentAccount: Account switched in backend.  Re-initializing...";
        } else {
            return Unit.INSTANCE;
        }
    }
}
