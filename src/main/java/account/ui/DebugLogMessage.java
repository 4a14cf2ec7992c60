/*
 * Builds a log string on invoke from the stored text and picks its prefix by kind: 0 gives the
 * observeAvatar message, any other value gives the setupBiometrics one.
 */
package account.ui;

import kotlin.jvm.functions.Function0;

public final class DebugLogMessage implements Function0 {
    public final int kind;
    public final String value;

    public DebugLogMessage(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "observeAvatar: temp = " + this.value;
            default:
                return "setupBiometrics: loginData = " + this.value;
        }
    }
}
