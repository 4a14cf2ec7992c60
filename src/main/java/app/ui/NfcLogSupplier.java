/*
 * Returns a constant chosen by kind: Unit for kinds 0, 1, 5 and 6, and a fixed log message for the
 * others.
 */
package app.ui;

import app.signup.SignUpAccountInfoFragment;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NfcLogSupplier implements Function0 {
    public final int kind;

    public NfcLogSupplier(int kind) {
        // The kind is final and fixed at construction, so each instance always gives the same
        // result.
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 7 and any unmatched kind, negatives included, fall to the default
        // lowercase-password message.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return "tryScanning: Unable to start NFC scanning.";
            case 3:
                return "clearAppData: Firebase token deletion finished.";
            case 4:
                return "setupQr: QR pass assigned.  Setting up QR pass...";
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            default:
                Pattern pattern = SignUpAccountInfoFragment.upperCasePattern;
                return "validatePassword: No lowercase";
        }
    }
}
