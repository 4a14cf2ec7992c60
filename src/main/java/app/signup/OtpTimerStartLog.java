/*
 * Returns the same fixed message, saying the OTP timer flow started, on every invoke.
 */
package app.signup;

import kotlin.jvm.functions.Function0;

public final class OtpTimerStartLog implements Function0 {
    @Override
    public final Object invoke() {
        return "startOtpTimer: Flow started.";
    }
}
