package app.logging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One lazy message per kind. Kind 0 yields Unit rather than text, and any kind above 2 falls
 * through to the dialog message.
 */
public final class StaticMessage implements Function0 {
    public final int kind;

    public StaticMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The kind codes are fixed by the callers, so renumbering them changes which text every
        // caller gets.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return "onDestroyView: discarding temp avatar path";
            case 2:
                return "enrollBiometrics: intentAction = android.settings.FINGERPRINT_ENROLL";
            default:
                return "readAll: alert dialog closed";
        }
    }
}
