/*
 * Formats the stored time into a message when invoked, e.g. 5 gives "startOtpTimer: flow time =
 * 5".
 */
package app.signup;

import kotlin.jvm.functions.Function0;

public final class OtpTimerFlowLog implements Function0 {
    public final int time;

    public OtpTimerFlowLog(int time) {
        this.time = time;
    }

    @Override
    public final Object invoke() {
        return "startOtpTimer: flow time = " + time;
    }
}
