/*
 * Runs one of two behaviours on an untyped payload. Variant 0 fires the click callback stored on a
 * text input selection and returns Unit. Any other value formats the mobile-access fragment's QR
 * expiry delay.
 */
package app.ui;

import app.mobileaccess.ui.MobileAccessFragment;

import com.jalletia.one.viewxt.TextInputSelection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class TextLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    /**
     * <p>The value the selected branch works on.</p>
     */
    public final Object payload;

    public TextLogSupplier(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0:
                ((TextInputSelection) this.payload).onClickListener.invoke();
                return Unit.INSTANCE;
            default:
                // padStart right-aligns the delay in at least 15 characters with spaces, so 5000
                // becomes eleven spaces followed by 5000 ms.
                return ("updateQrPass: nextRefresh = " + StringsKt.padStart(String.valueOf(((MobileAccessFragment) this.payload).qrExpiryDelay), 15, ' ') + " ms");
        }
    }
}
