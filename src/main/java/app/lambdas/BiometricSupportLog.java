package app.lambdas;

import kotlin.jvm.functions.Function0;

/**
 * Lazy log of whether biometrics are supported.
 */
public final class BiometricSupportLog implements Function0 {
    public final boolean supported;

    public BiometricSupportLog(boolean supported) {
        this.supported = supported;
    }

    @Override
    public final Object invoke() {
        return "showLoginPromptInternal: biometricSupported = " + this.supported;
    }
}
