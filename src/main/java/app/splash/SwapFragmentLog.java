/*
 * Joins a class name and a tag into a swapFragment log line; for example, Main and home give
 * Main.swapFragment: tag = home.
 */
package app.splash;

import kotlin.jvm.functions.Function0;

public final class SwapFragmentLog implements Function0 {
    public final String className;
    public final String tag;

    public SwapFragmentLog(String str, String str2) {
        this.className = str;
        this.tag = str2;
    }

    @Override
    public final Object invoke() {
        return this.className + ".swapFragment: tag = " + this.tag;
    }
}
