/*
 * Builds a log line from a stored object, with an integer selector choosing how to cast and label
 * it.
 */
package app.splash;

import com.jalletia.one.config.model.InitializationResponse;
import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

public final class LogValueFunction implements Function0 {
    public final int value;
    /**
     * Must be an InitializationResponse when the selector is 0 and a String otherwise; a null
     * value passes either cast and prints as "null".
     */
    public final Object together;

    public LogValueFunction(Object obj, int i) {
        this.value = i;
        this.together = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.together;
        switch (this.value) {
            case 0:
                int m = MainActivity.DEFAULT_STATE;
                return "setAccount: initializationData = " + (InitializationResponse) obj;
            default:
                return "observeAvatar: path = " + (String) obj;
        }
    }
}
