package app.event.cancellation;

import kotlin.jvm.functions.Function0;

/**
 * Log message for the permission state in updateUi.
 */
public final class HasPermissionLog implements Function0 {
    /**
     * Fixed at construction; the message shows the state as it was when the logger was created.
     */
    public final boolean hasPermission;

    public HasPermissionLog(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Concatenation happens only when the logger calls invoke.
        return "updateUi: hasPermission = " + this.hasPermission;
    }
}
