/*
 * Returns a fixed value chosen by the case number given at construction: a log text for some cases
 * and Unit for the rest.
 */
package app.theme2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The type Static result function.
 */
public final class StaticResultFunction implements Function0 {

    public final int switchCase;

    /**
     * Instantiates a new Static result function.
     *
     * @param switchCase the switch case
     */
    public StaticResultFunction(int switchCase) {
        this.switchCase = switchCase;
    }

    @Override
    public final Object invoke() {
        // Cases 1, 4 and 5 return message strings. Cases 0, 2, 3 and any other number return
        // Unit.INSTANCE; for example, 7 falls through to default.
        switch (switchCase) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                return ".init()";
            }
            case 2: {
                return Unit.INSTANCE;
            }
            case 3: {
                return Unit.INSTANCE;
            }
            case 4: {
                return "setCurrentAccount: onBusy...";
            }
            case 5: {
                return "setupLoginListener: alert dialog closed";
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
