/*
 * Formats the stored scan result count into a log line; for example, 4 gives startScanning:
 * scanResults = 4.
 */
package app.splash;

import kotlin.jvm.functions.Function0;

public final class ScanResultLog implements Function0 {
    public final int value;

    public ScanResultLog(int i) {
        this.value = i;
    }

    @Override
    public final Object invoke() {
        int i = this.value;
        return "startScanning: scanResults = " + i;
    }
}
