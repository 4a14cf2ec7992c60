package app.ui;

import kotlin.jvm.functions.Function0;

/**
 * Prefixes the held text with a message chosen by variant; any variant but 0 gives the email
 * message.
 */
public final class TimeValueLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    /**
     * <p>The value put into the message.</p>
     */
    public final String text;

    public TimeValueLogSupplier(String str, int i) {
        this.variant = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0:
                return "adjustInitialTime: initialMinute = " + this.text;
            default:
                return "validateEmailAddress: email = " + this.text;
        }
    }
}
