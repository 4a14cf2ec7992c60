/*
 * Returns a fixed message or Unit, chosen by the id. Ids 0 and 1 give their own strings, and any
 * other id returns Unit with no side effect.
 */
package app.ui;

import com.jalletia.one.viewxt.TextInputSelection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitLogSupplier implements Function0 {
    public final int $r8$classId;

    public InitLogSupplier(int i) {
        this.$r8$classId = i;
    }

    /**
     * The TextInputSelection argument is not stored; this constructor only fixes id 0.
     */
    public InitLogSupplier(TextInputSelection textInputSelection) {
        this.$r8$classId = 0;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return "initView: defStyleAttr = 0";
            case 1:
                return ">>>>>HID  Connection Open ";
            default:
                return Unit.INSTANCE;
        }
    }
}
