/*
 * Returns one of two fixed messages, chosen by which constructor was used: the text field
 * constructor selects variant 0, and the no-argument one selects variant 1.
 */
package app.ui;

import com.jalletia.one.viewxt.TextInputField;

import kotlin.jvm.functions.Function0;

public final class ViewLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    public ViewLogSupplier(TextInputField v) {
        this.variant = 0;
    }

    public ViewLogSupplier() {
        this.variant = 1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The variant is fixed at construction, so each instance always returns the same text.
        switch (variant) {
            case 0:
                return "initView: defStyleAttr = 0";
            default:
                return "verifyTenant: Connection error!";
        }
    }
}
