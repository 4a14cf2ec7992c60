/*
 * Wraps a boolean captured at construction and returns it inside a log line when invoked, so the
 * string is built lazily.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

public final class BleLogFunction implements Function0 {
    public final boolean together;

    public BleLogFunction(boolean z) {
        this.together = z;
    }

    @Override
    public final Object invoke() {
        int num = MainActivity.DEFAULT_STATE;
        return "checkBleOrNfcStateInternal: isLocationOnMessageShown = " + this.together;
    }
}
