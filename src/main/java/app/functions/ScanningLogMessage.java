/*
 * Always returns the same currently-scanning log text and holds no state.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class ScanningLogMessage implements Function0 {
    @Override
    public final Object invoke() {
        return ">>>>>HID===== currently scanning  ======";
    }
}
