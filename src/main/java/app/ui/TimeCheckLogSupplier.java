/*
 * Puts the captured flag into one of two messages. Id 0 gives the hasIconTint text, and any other
 * id gives the checkTime text; for example, id 1 with false gives "validateInputs: checkTime =
 * false".
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class TimeCheckLogSupplier implements Function0 {
    public final int $r8$classId;
    public final boolean f$0;

    public TimeCheckLogSupplier(boolean z, int i) {
        this.$r8$classId = i;
        this.f$0 = z;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        boolean z = this.f$0;
        switch (i) {
            case 0:
                return "initView: hasIconTint = " + z;
            default:
                return "validateInputs: checkTime = " + z;
        }
    }
}
