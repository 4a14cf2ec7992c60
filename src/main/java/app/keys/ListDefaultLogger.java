/*
 * Supplies a log message lazily when id is 1, reporting that getList fell back to a null default;
 * id 0 and every other id return Kotlin's Unit instead.
 */
package app.keys;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListDefaultLogger implements Function0<Object> {
    public final int id;

    public ListDefaultLogger(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return "getList: returning defaultValue = null";
            default:
                return Unit.INSTANCE;
        }
    }
}
