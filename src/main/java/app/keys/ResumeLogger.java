/*
 * Returns Kotlin's Unit for id 0 and the fixed "onResume:" log text for every other id.
 */
package app.keys;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResumeLogger implements Function0<Object> {
    public final int id;

    public ResumeLogger(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Unit.INSTANCE;
            default:
                return "onResume:";
        }
    }
}
