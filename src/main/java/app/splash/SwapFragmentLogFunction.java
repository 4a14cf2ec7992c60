/*
 * Returns the same fragment-replacement log message on each invoke; it holds no state.
 */
package app.splash;

import kotlin.jvm.functions.Function0;

public final class SwapFragmentLogFunction implements Function0 {
    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "swapFragment: replacing with new fragment";
    }
}
