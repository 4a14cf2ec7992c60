/*
 * Returns either a fixed message or Unit, depending on which constructor built the supplier.
 */
package app.ui;

import com.jalletia.one.viewxt.TextInputDisplay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultActionSupplier implements Function0 {
    public final int $r8$classId;

    /**
     * Sets id 1, so invoke returns Unit.
     */
    public DefaultActionSupplier() {
        this.$r8$classId = 1;
    }

    /**
     * The TextInputDisplay argument is not stored; this constructor only selects id 0 and its
     * fixed message.
     */
    public DefaultActionSupplier(TextInputDisplay textInputDisplay) {
        this.$r8$classId = 0;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return "initView: defStyleAttr = 0";
            default:
                return Unit.INSTANCE;
        }
    }
}
