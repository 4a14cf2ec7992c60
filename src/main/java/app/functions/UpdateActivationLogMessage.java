/*
 * Builds a log line from the invitation code, the seosId and the fragment's current attempt count.
 * Because activationAttempts is read when invoke runs rather than at construction, the line
 * reports the count as it stands at that moment.
 */
package app.functions;

import com.jalletia.mobileaccess.MobileAccessActivationFragment;

import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class UpdateActivationLogMessage implements Function0 {
    public final /* synthetic */ String invitationCode;
    public final /* synthetic */ String seosId;
    public final /* synthetic */ MobileAccessActivationFragment activity;

    public /* synthetic */ UpdateActivationLogMessage(String invitationCode, String seosId, MobileAccessActivationFragment mobileAccessActivationFragment) {
        this.invitationCode = invitationCode;
        this.seosId = seosId;
        this.activity = mobileAccessActivationFragment;
    }

    @Override
    public final Object invoke() {
        int attemptNo = this.activity.activationAttempts;
        // For code X1, a null seosId and 2 attempts, this gives "... invitationCode =  X1,
        // seosId=null, attemptNo=2"; null strings print as null.
        return ">>>>HID .updateMobileAccessActivation() - invitationCode =  " + this.invitationCode + ", seosId=" + this.seosId + ", attemptNo=" + attemptNo;
    }
}
