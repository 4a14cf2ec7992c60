/*
 * Builds one of two string-valued log lines when invoked: kind 0 gives the hour message and every
 * other kind the scheme message. A null value is printed as "null".
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class LazySchemeLog implements Function0 {
    public final int kind;
    public final String value;

    public LazySchemeLog(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "adjustInitialTime: origHour = " + this.value;
            default:
                return "shouldOverrideUrlLoading: scheme = " + this.value;
        }
    }
}
