/*
 * Produces one of two log messages embedding a captured boolean, selected by the kind number.
 */
package app.ui;

import com.jalletia.one.viewxt.TextInputDropDown;

import kotlin.jvm.functions.Function0;

public final class FlagLogSupplier implements Function0 {
    public final int kind;
    public final boolean flag;

    public FlagLogSupplier(boolean z, int i) {
        this.kind = i;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 gives the hasIconDrawable message; every other kind, negatives included, gives
        // validTime.
        switch (this.kind) {
            case 0:
                int i = TextInputDropDown.DEFAULT_POSITION;
                return "initView: hasIconDrawable = " + this.flag;
            default:
                return "validateInputs: validTime = " + this.flag;
        }
    }
}
