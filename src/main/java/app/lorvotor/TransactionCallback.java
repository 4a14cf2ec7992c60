/*
 * Receives the two results of a LorvoTor transaction and routes both through one static method. On
 * failure it reports the personalization failure with the transaction id and calls onSetupFailed
 * on the stored setup callback. On completion it tells OrigoApiClient that personalization ended
 * for the stored lorvoTor and calls onSetupComplete. The static nextIndex and lastIndex counters
 * are shared by every instance and updated on each call.
 */
package app.lorvotor;

import com.assaabloy.mobilekeys.api.LorvoTorCallback;
import com.assaabloy.mobilekeys.api.LorvoTorException;
import com.selbevia.origo.OrigoLorvoTorImpl;
import com.selbevia.origo.api.OrigoApiClient;
import com.selbevia.origo.api.OrigoLorvoTor;
import com.selbevia.origo.api.OrigoLorvoTorException;
import com.selbevia.origo.provisioning.OrigoProvisioning;
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse;
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback;

public final class TransactionCallback implements LorvoTorCallback {
    public static int nextIndex;
    public static int lastIndex = 1;
    public String transactionId;
    public OrigoEndPointSetupCallback setupCallback;
    public OrigoLorvoTorImpl lorvoTor;

    // Handles both transaction results; the arithmetic on the caller's keys picks the branch.
    public static void safeCheckWhenCycleNormal(int scopeId, int bodyId, int finalId, Object[] scope) {
        int invertedBody = ~bodyId;
        // The expression reduces to scopeId + bodyId for any finalId. The failure handler's keys
        // sum to 0, which takes this branch; the completion handler's keys sum to 1, which takes
        // the else branch.
        if ((~(~scopeId | finalId) | invertedBody) * 301
                + ((~(invertedBody | finalId) | ~(~finalId | scopeId)) * -301
                + (~(scopeId | bodyId | finalId) * -301 + (bodyId * 302 + scopeId * -300))) != 1) {
            TransactionCallback callback = (TransactionCallback) scope[0];
            LorvoTorException exception = (LorvoTorException) scope[1];
            OrigoApiClient.getInstance().reportPersonalizationFailure(callback.transactionId, exception);
            new OrigoEndpointSetupErrorResponse(OrigoProvisioning.SetupStatus.SEOS_TRANSACTION_FAILED);
            new OrigoLorvoTorException(exception);
            callback.setupCallback.onSetupFailed();
            // Counter bookkeeping; an odd value ends in an ArithmeticException.
            int last = lastIndex;
            int common = last & 0x47;
            // This works out to lastIndex + 71; for example, 1 gives 72, which is even, so no
            // exception is thrown.
            int next = common - ~-(-(last ^ 0x47 | common)) - 1;
            nextIndex = next % 128;
            if (next % 2 != 0) {
                int crash = 1 / 0;
            }
        } else {
            TransactionCallback callback = (TransactionCallback) scope[0];
            // Counter bookkeeping; an even value ends in an ArithmeticException after the callback.
            int next = nextIndex;
            int common = next & 0x3d;
            // The sum is nextIndex + 61; with nextIndex 0 it is 61, which is odd, so the else
            // branch runs.
            int sum = common + (next ^ 0x3d | common);
            lastIndex = sum % 128;
            if (sum % 2 == 0) {
                OrigoApiClient.getInstance().onPersonalizationEnded(callback.lorvoTor, callback.transactionId);
                OrigoEndPointSetupCallback endpointCallback = callback.setupCallback;
                OrigoLorvoTor.Target target = OrigoLorvoTor.Target.SEOS_SDK;
                endpointCallback.onSetupComplete();
                int crash = 26 / 0;
            } else {
                OrigoApiClient.getInstance().onPersonalizationEnded(callback.lorvoTor, callback.transactionId);
                OrigoEndPointSetupCallback endpointCallback = callback.setupCallback;
                OrigoLorvoTor.Target target = OrigoLorvoTor.Target.SEOS_SDK;
                endpointCallback.onSetupComplete();
            }
            int current = nextIndex;
            // moduloDifference reduces this to (nextIndex + 33) % 128; with nextIndex 0, lastIndex
            // becomes 33.
            lastIndex = MathUtil.moduloDifference(current & ~0x21 | ~current & 0x21, ~((current & 0x21) << 1), 1, 128);
        }
    }

    @Override // com.assaabloy.lorvotor.api.LorvoTorCallback
    public final void handleLorvoTorTransactionFailed(LorvoTorException p1) {
        Object[] args = {this, p1};
        // scope holds this callback and the exception, in the order safeCheckWhenCycleNormal reads
        // them.
        safeCheckWhenCycleNormal(518123608, -518123608, System.identityHashCode(this), args);
    }

    @Override // com.assaabloy.lorvotor.api.LorvoTorCallback
    public final void handleLorvoTorTransactionCompleted() {
        Object[] args = {this};
        // Only this callback is passed, because the completion branch reads only scope[0].
        safeCheckWhenCycleNormal(-419569942, 419569943, System.identityHashCode(this), args);
    }

    public TransactionCallback() {
        throw null;
    }

    /**
     * Leaves all fields null; setupCallback must be set before either handler runs, because both
     * branches call it.
     */
    public TransactionCallback(int ignored) {}
}
