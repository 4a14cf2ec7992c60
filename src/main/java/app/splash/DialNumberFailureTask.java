/*
 * Returns a fixed log line saying the phone app could not be opened.
 */
package app.splash;

import kotlin.jvm.functions.Function0;

public final class DialNumberFailureTask implements Function0 {
    @Override
    public final Object invoke() {
        int state = ContentActivity.CONTENT_STATE;
        return "dialNumber: Failed to open phone app.";
    }
}
