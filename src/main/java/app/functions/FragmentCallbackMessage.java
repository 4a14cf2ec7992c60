/*
 * Returns the missing-callback text when caseIndex is 0 and the backoff-delay text for every other
 * value. The result is always a String and depends only on caseIndex.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class FragmentCallbackMessage implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ FragmentCallbackMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        if (i == 0) {
            return "Not showing inside fragment or not able to cast parent as MobileAccessActivationCallback";
        }
        return "startQrCodeReplenishmentWorker: backoffDelay = 1 minutes";
    }
}
