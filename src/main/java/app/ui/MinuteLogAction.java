/*
 * Formats the captured minute in decimal after the adjustInitialTime label, so 7 gives
 * initialMinute = 7.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class MinuteLogAction implements Function0 {
    
    public final int initialMinute;
    public MinuteLogAction(final int minute) {
        initialMinute = minute;
    }
    
    @Override
    public final Object invoke() {
    	int minute = initialMinute;
        return "adjustInitialTime: initialMinute = " + minute;
    }
}
