/*
 * Supplies one of two log messages by kind: kind 0 formats ContentActivity.marginPx with a
 * status-bar-height label, and other kinds return a fixed text.
 */
package app.splash;

import app.format.LogFormatter;

import kotlin.jvm.functions.Function0;

public final class ConstantLogSupplier implements Function0 {
    public final int kind;

    public ConstantLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // marginPx is read when invoke runs, so the logged number is the value at that
                // moment, not at construction.
                return LogFormatter.format(ContentActivity.marginPx, "onApplyWindowInsets: statusBarHeight = ");
            default:
                return ">>>>HID .updateEndPointSeos()";
        }
    }
}
