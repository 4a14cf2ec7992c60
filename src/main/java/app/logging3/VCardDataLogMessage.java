/*
 * Kotlin no-argument function that returns "buildVCardData: vCard = " plus the stored vCard text
 * each time it is invoked.
 */
package app.logging3;

import kotlin.jvm.functions.Function0;

public final class VCardDataLogMessage implements Function0 {

    public final String vCard;

    public VCardDataLogMessage(String vCard) {
        this.vCard = vCard;
    }

    @Override
    public final Object invoke() {
        return "buildVCardData: vCard = " + vCard;
    }
}
