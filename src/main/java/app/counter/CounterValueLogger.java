/*
 * Builds a log message on demand from a stored int: id 0 yields the setCount text and any other id
 * the imageHeight text.
 */
package app.counter;

import kotlin.jvm.functions.Function0;

public final class CounterValueLogger implements Function0<Object> {
    public final int id;
    public final int value;

    /**
     * Value comes first and id second, so new CounterValueLogger(5, 0) logs "setCount: value = 5".
     */
    public CounterValueLogger(int i, int i2) {
        this.id = i2;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return "setCount: value = " + this.value;
            default:
                return "updateDetails: imageHeight = " + this.value;
        }
    }
}
