package app.event.cancellation;

import kotlin.jvm.functions.Function0;

/**
 * Log message for the start of fetchInviteSetting.
 */
public final class FetchInviteSettingLog implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Fixed text; this logger has no state to capture.
        return "fetchInviteSetting: fetching invite setting...";
    }
}
