/*
 * Always returns the same fixed log message and holds no state, so one instance can be shared.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class MinuteFiftyNineLogSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "adjustInitialTime: using minute 59...";
    }
}
