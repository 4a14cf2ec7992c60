/*
 * Returns one of three message strings from an untyped payload, chosen by variant. It prints a
 * text field's style resource id, a booking fragment's system data, or, for any other value, a
 * resource's message.
 */
package app.ui;

import com.jalletia.common.model.Resource;
import com.jalletia.one.viewxt.TextInputField;

import app.booking.BookingCreationFragment;

import app.format.LogFormatter;

import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class ResourceLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    /**
     * <p>The value the selected branch works on.</p>
     */
    public final Object payload;

    public ResourceLogSupplier(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.payload;
        switch (variant) {
            case 0:
                // The field is read when invoke runs, and a null text field throws
                // NullPointerException rather than printing null.
                return LogFormatter.appendInt(((TextInputField) obj).defStyleRes, "initView: defStyleRes = ");
            case 1:
                return "setupMonthlyRecurringOptions: selectedMonthlyRecurrenceOption = " + ((BookingCreationFragment) obj).getSystemData();
            default:
                // A null resource throws NullPointerException when its message is read.
                return MessageFormatter.concat("Error: ", ((Resource) obj).getMessage());
        }
    }
}
