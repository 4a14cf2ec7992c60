/*
 * Returns one of three fixed message strings picked by the id set at construction. Ids 0 and 1
 * have their own text, and any other id falls to the default.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class ResumeLogSupplier implements Function0 {
    public final int $r8$classId;

    public ResumeLogSupplier(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return "runWhenResumed: Executing block...";
            case 1:
                return ">>>>HID .loadLorvoTorIgnoringException()";
            default:
                return "configured MobileAccessLogManager...";
        }
    }
}
