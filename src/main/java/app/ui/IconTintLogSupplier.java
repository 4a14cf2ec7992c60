/*
 * Returns a message with the captured flag, e.g. false gives "initView: hasIconTint = false".
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class IconTintLogSupplier implements Function0 {
    public final boolean f$0;

    public IconTintLogSupplier(boolean z) {
        this.f$0 = z;
    }

    @Override
    public final Object invoke() {
        return "initView: hasIconTint = " + this.f$0;
    }
}
