/*
 * Returns Unit for kinds 0 and 2 and a fixed log message for kinds 1, 3 and any other value.
 */
package app.ui;

import app.logging2.SessionPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mu.KLogger;

public final class SignUpLogSupplier implements Function0 {
    public final int kind;

    public SignUpLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The default branch covers kind 4 and all unmatched kinds, negatives included.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                KLogger eventChannel = SessionPrefs.logger;
                return "loginData: Failed to decrypt value.";
            case 2:
                return Unit.INSTANCE;
            case 3:
                return "onCreate:";
            default:
                return "continueSignUp: Retrieving offices...";
        }
    }
}
