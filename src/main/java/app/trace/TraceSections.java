/*
 * Wraps android.os.Trace, taking the cookie first, which is the reverse of Trace's argument order.
 * An async section ends only when endAsyncTrace gets the same name and cookie that were given to
 * beginAsyncTrace.
 */
package app.trace;

import android.os.Trace;

public final class TraceSections {

    public static void beginAsyncTrace(final int cookie, final String sectionName) {
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void endAsyncTrace(final int cookie, final String sectionName) {
        Trace.endAsyncSection(sectionName, cookie);
    }

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
