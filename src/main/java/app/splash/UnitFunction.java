/*
 * Function whose invoke returns Unit.INSTANCE for every selector; the two branches differ only by
 * a static field read in the 0 case.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitFunction implements Function0 {
    public final int together;

    public UnitFunction(int i) {
        this.together = i;
    }

    @Override
    public final Object invoke() {
        switch (this.together) {
            case 0:
                int margin = ContentActivity.marginPx;
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
