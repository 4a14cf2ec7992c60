/*
 * Returns Kotlin's Unit for ids 0 and 1 and the fixed text "Error" for any other id; nothing else
 * is stored or computed.
 */
package app.profile2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorLogger implements Function0<Object> {
    public final int id;

    public ErrorLogger(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                return "Error";
        }
    }
}
