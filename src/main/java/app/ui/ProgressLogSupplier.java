/*
 * Returns one of four fixed log messages selected by the kind given at construction.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class ProgressLogSupplier implements Function0 {
    public final int kind;

    public ProgressLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 3 and any unmatched kind, negatives included, fall to the showProgress message; no
        // branch returns Unit.
        switch (this.kind) {
            case 0:
                return "adjustInitialTime: using initialMinute...";
            case 1:
                return "readCachedUserProfile: Failed to deserialize UserProfile.";
            case 2:
                return "onAccountError: Switched back to previous account.";
            default:
                return "showProgress: Showing progress...";
        }
    }
}
