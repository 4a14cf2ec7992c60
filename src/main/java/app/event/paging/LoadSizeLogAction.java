package app.event.paging;

import androidx.paging.o2_2;

import app.text.LogFormatter;

import kotlin.jvm.functions.Function0;

/**
 * Variant 0 logs the load size from paging params; any other value logs the galderix listener date.
 */
public final class LoadSizeLogAction implements Function0<Object> {
    public final int variant;
    public final Object target;

    public LoadSizeLogAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                o2_2.a_2 params = (o2_2.a_2) obj;
                // The load size field is handed to LogFormatter behind the "load: loadSize = "
                // prefix.
                return LogFormatter.prefixed(params.a, "load: loadSize = ");
            default:
                String date = (String) obj;
                return "setupGalderixListener: date = " + date;
        }
    }
}
