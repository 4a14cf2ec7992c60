/*
 * Returns a fixed debug line for when the selected account is already the current one.
 */
package app.accountswitch;

import kotlin.jvm.functions.Function0;

public final class SameAccountLogSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return "setCurrentAccount: same account . No need to switch";
    }
}
