/*
 * Builds one of two boolean log strings when invoked: kind 0 picks the icon-tint message and every
 * other kind the login message. For example, true with kind 5 gives "timerJob: isLoggedIn = true".
 */
package app.ui;

import com.jalletia.one.viewxt.TextInputSelection;

import kotlin.jvm.functions.Function0;

public final class LazyFlagLog implements Function0 {
    public final int kind;
    public final boolean value;

    public LazyFlagLog(boolean flag, int i) {
        this.kind = i;
        this.value = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int selectionFlag = TextInputSelection.DEFAULT_FLAG;
                return "initView: hasIconTintMode = " + this.value;
            default:
                return "timerJob: isLoggedIn = " + this.value;
        }
    }
}
