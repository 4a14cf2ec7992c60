/*
 * Builds one of three boolean log strings on invoke(): kind 0 gives the icon-tint message, kind 1
 * the facility check, and any other kind the time check. For example, false with kind 2 gives
 * "validateInputs: isTimeValid = false".
 */
package app.ui;

import com.jalletia.one.viewxt.TextInputDropDown;

import kotlin.jvm.functions.Function0;

public final class LazyValidationLog implements Function0 {
    public final int kind;
    public final boolean value;

    public LazyValidationLog(boolean flag, int i) {
        this.kind = i;
        this.value = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int dropDownPosition = TextInputDropDown.DEFAULT_POSITION;
                return "initView: hasIconTintMode = " + this.value;
            case 1:
                return "validateInputs: validFacility = " + this.value;
            default:
                return "validateInputs: isTimeValid = " + this.value;
        }
    }
}
