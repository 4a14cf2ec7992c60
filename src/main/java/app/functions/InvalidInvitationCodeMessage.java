/*
 * Returns the invalid-invitation-code log text when caseIndex is 0 and Unit.INSTANCE otherwise, so
 * a caller of invoke must accept either a String or Unit.
 */
package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class InvalidInvitationCodeMessage implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ InvalidInvitationCodeMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        if (i == 0) {
            return ">>>>HID Invalid Invitation Code";
        } else {
            return Unit.INSTANCE;
        }
    }
}
