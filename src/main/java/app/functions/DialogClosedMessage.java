/*
 * Returns a fixed log text chosen by caseIndex: 0 is the tenant activation-done text, 1 the
 * worker-enqueued text, 2 the app-data-cleared text, and any other value the alert-dialog-closed
 * text. It always returns a String and never Unit.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class DialogClosedMessage implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ DialogClosedMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        if (i == 0) {
            return ">>>>HID .updateMobileAccessActivation() done for TYPE_TENANT. Key should be ready";
        }
        if (i == 1) {
            return "startQrCodeReplenishmentWorker: Worker enqueued.";
        }
        if (i != 2) {
            return "checkMainEvent: Alert dialog closed.";
        }
        return "microsoftSignIn: App data cleared.";
    }
}
