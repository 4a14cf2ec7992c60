/*
 * Builds, when invoked, one of three log strings from a stored value whose expected type depends
 * on kind: 0 needs an IntervalTimePickerLayout, 1 a JsonObject, and anything else a
 * CombinedLoadStates.
 */
package app.ui;

import com.google.gson.JsonObject;
import com.jalletia.one.viewxt.TimePicker;

import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class LazyJsonLog implements Function0 {
    public final Object value;
    public final int kind;

    public LazyJsonLog(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.value;
        switch (i) {
            case 0:
                // selectedHour is read at invoke time, so it reflects the layout's state then, not
                // at construction.
                return MessageFormatter.format("setupUi: selectedHour = ", ((TimePicker.IntervalTimePickerLayout) obj).selectedHour);
            case 1:
                return "useAppPasswordForNextLogin: " + (JsonObject) obj;
            default:
                return "loadStateFlow: loadState = " + (androidx.paging.CombinedLoadStates) obj;
        }
    }
}
