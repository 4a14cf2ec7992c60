/*
 * Returns a constant log message or Unit, depending on a kind number set at construction.
 */
package app.ui;

import com.jalletia.one.viewxt.TextInputDropDown;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitViewLogSupplier implements Function0 {
    public final int kind;

    public InitViewLogSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * This constructor ignores its argument and fixes kind 0, so invoke returns the defStyleAttr
     * message.
     */
    public InitViewLogSupplier(TextInputDropDown textInputDropDown) {
        this.kind = 0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 1 and 2 return Unit; kind 3 and any unmatched kind return the cache-deletion
        // failure text.
        switch (this.kind) {
            case 0:
                return "initView: defStyleAttr = 0";
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                return "deleteCache: Failed to delete cache.";
        }
    }
}
