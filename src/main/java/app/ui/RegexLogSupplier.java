/*
 * Builds one of three message strings from an untyped payload. The payload is a bundle, an
 * exception whose message is read, or, for any other variant, a regex match whose first capture
 * group is quoted.
 */
package app.ui;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;

import app.text.MessageFormatter;

public final class RegexLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    /**
     * <p>The value the selected branch works on.</p>
     */
    public final Object payload;

    public RegexLogSupplier(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.payload;
        switch (variant) {
            case 0:
                return "onResumeFromPoppedFragment: result = " + ((Bundle) obj);
            case 1:
                return MessageFormatter.concat("Error parsing response as Json. ", ((Exception) obj).getMessage());
            default:
                // Group 1 is the first capture group. When it took no part in the match it is
                // null, and the message shows unitNumberInVenue = 'null'.
                MatchGroup matchGroup = ((MatchResult) obj).getGroups().get(1);
                return "removeUnitFromVenue: unitNumberInVenue = '" + (matchGroup != null ? matchGroup.getValue() : null) + "'";
        }
    }
}
