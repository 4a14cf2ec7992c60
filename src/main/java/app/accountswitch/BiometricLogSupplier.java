/*
 * Lazily builds a debug line with the device's Android SDK level; LogFormatter.concat receives the
 * number before its label.
 */
package app.accountswitch;

import android.os.Build;

import app.format.LogFormatter;

import kotlin.jvm.functions.Function0;

public final class BiometricLogSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return LogFormatter.concat(Build.VERSION.SDK_INT, "enrollBiometrics: SDK_INT = ");
    }
}
