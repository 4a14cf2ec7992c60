/*
 * Formats a message from one captured object whose type follows the id. Id 0 expects a
 * TextInputDisplay and id 1 a List; any other id expects a Date.
 */
package app.ui;

import com.jalletia.one.viewxt.TextInputDisplay;

import java.util.Date;
import java.util.List;

import app.format.LogFormatter;
import kotlin.jvm.functions.Function0;

public final class ListLogSupplier implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public ListLogSupplier(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Reads the public defStyleRes field directly, so a null display throws
                // NullPointerException.
                return LogFormatter.format(((TextInputDisplay) this.f$0).defStyleRes, "initView: defStyleRes = ");
            case 1:
                return "showGalderixSelection: list = " + (List) this.f$0;
            default:
                // A null date prints as "null".
                return "validateInputs: currentDate = " + (Date) this.f$0;
        }
    }
}
