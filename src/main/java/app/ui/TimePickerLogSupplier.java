/*
 * Runs one of two actions on the captured object, chosen by id. Id 0 formats the selectedMinute
 * field of an IntervalTimePickerLayout. Any other id navigates a MainActivity back and returns
 * Unit.
 */
package app.ui;

import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.viewxt.TimePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.text.MessageFormatter;

public final class TimePickerLogSupplier implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public TimePickerLogSupplier(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                // The prefix goes first and the minute value second to MessageFormatter.format. A
                // null layout throws NullPointerException.
                return MessageFormatter.format("setupUi: selectedMinute = ",
                        ((TimePicker.IntervalTimePickerLayout) obj).selectedMinute);
            default:
                ((MainActivity) obj).navigateBack(null);
                return Unit.INSTANCE;
        }
    }
}
