/*
 * Holds an activity result code and, when invoked, prints it in decimal after the
 * EnableBluetoothRequest parseResult label.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class BluetoothResultLog implements Function0 {
    
    public final int resultCode;
    public BluetoothResultLog(final int result) {
        resultCode = result;
    }
    @Override
    public final Object invoke() {
        /* EnableBluetoothRequest.parseResult: resultCode = */
        return "EnableBluetoothRequest.parseResult: resultCode = " + resultCode;
    }
}
