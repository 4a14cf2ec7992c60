/*
 * Handles a Resource emitted by a LiveData once an activation call ends, detaches itself, and then
 * moves the fragment to its next step. On SUCCESS it branches on the fragment's activationType: 0
 * registers the endpoint callback and shows the endpoint-ready message, 1 queues an ActivationTask
 * on the network executor, 2 shows the activation-success message, and any other value does
 * nothing. On ERROR it schedules a ConnectRetryRunnable while activationAttempts is below 3;
 * otherwise it clears the shared session's endpoint and shows the backend error. A null Resource
 * is ignored, and the observer stays attached.
 */
package app.functions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jalletia.common.model.Resource;
import com.jalletia.common.model.Status;
import com.jalletia.mobileaccess.MobileAccessActivationFragment;
import com.jalletia.mobileaccess.LorvoTorSession;

import kotlin.Lazy;

import app.executor.AppExecutors;
import app.logging2.ModeChangedEvent;
import app.logging2.PrefsErrorLogger;
import activation.ConnectionLogger;
import tasks.ActivationTask;

/* compiled from: lambda */
public final /* synthetic */ class ActivationStatusObserver implements Observer {
    public final /* synthetic */ MobileAccessActivationFragment activity;
    public final /* synthetic */ String code;
    public final /* synthetic */ MutableLiveData liveData;

    public /* synthetic */ ActivationStatusObserver(MutableLiveData liveData, MobileAccessActivationFragment mobileAccessActivationFragment, String code) {
        this.liveData = liveData;
        this.activity = mobileAccessActivationFragment;
        this.code = code;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        if (resource != null) {
            MutableLiveData liveData = this.liveData;
            // Every observer the fragment registered on this LiveData is removed before any branch
            // runs, so this observer handles one non-null result and then gets no later values.
            liveData.removeObservers(this.activity);
            if (resource.getStatus() == Status.SUCCESS) {
                MobileAccessActivationFragment mobileAccessActivationFragment = this.activity;
                int i = mobileAccessActivationFragment.activationType;
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            return;
                        }
                        ConnectionLogger.channel.debug(new DialogClosedMessage(0));
                        mobileAccessActivationFragment.showSuccess(mobileAccessActivationFragment.getString(StringRes.activation_success));
                        return;
                    }
                    ConnectionLogger.channel.debug(new ModeChangedEvent(1));
                    Lazy<AppExecutors> lazy = AppExecutors.instanceLazy;
                    // ActivationTask runs on the network executor rather than the main thread, and
                    // this branch returns without showing a result itself.
                    AppExecutors.AppExecutorsProvider.getInstance().getNetworkExecutor().execute(new ActivationTask(mobileAccessActivationFragment, 1));
                    return;
                }
                ConnectionLogger.channel.debug(new PrefsErrorLogger(1));
                mobileAccessActivationFragment.registerEndpointCallback();
                mobileAccessActivationFragment.showSuccess(mobileAccessActivationFragment.getString(StringRes.mobile_access_visitor_endpoint_ready));
                return;
            }
            if (resource.getStatus() == Status.ERROR) {
                MobileAccessActivationFragment mobileAccessActivationFragment2 = this.activity;
                // Attempts 0, 1 and 2 retry, and at 3 the flow gives up. No code in this class
                // raises activationAttempts, so reaching the limit relies on it being advanced
                // elsewhere.
                if (mobileAccessActivationFragment2.activationAttempts < 3) {
                    ConnectionLogger.channel.debug(new ServerUpdateRetryMessage(0));
                    Lazy<AppExecutors> lazy2 = AppExecutors.instanceLazy;
                    // The retry goes to the network executor because ConnectRetryRunnable sleeps
                    // before it posts back to the main thread.
                    AppExecutors.AppExecutorsProvider.getInstance().getNetworkExecutor().execute(new ConnectRetryRunnable(mobileAccessActivationFragment2, this.code));
                    return;
                }
                // After the last failed attempt, the endpoint held by the shared session is set to
                // null before the error string is shown.
                LorvoTorSession.Companion.getSharedInstance().updateEndpoint(null);
                mobileAccessActivationFragment2.showError(mobileAccessActivationFragment2.getString(StringRes.error_acknowledge_to_backend));
            }
        }
    }
}
