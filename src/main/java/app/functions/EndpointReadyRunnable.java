/*
 * Completes the endpoint-ready step on the fragment it holds. It registers the endpoint callback
 * first and then shows the endpoint-ready string as a success message, the same two calls made in
 * ActivationStatusObserver's activationType 0 branch.
 */
package app.functions;

import com.jalletia.mobileaccess.MobileAccessActivationFragment;

/* compiled from: lambda */
public final /* synthetic */ class EndpointReadyRunnable implements Runnable {
    public final /* synthetic */ MobileAccessActivationFragment activity;

    public /* synthetic */ EndpointReadyRunnable(MobileAccessActivationFragment mobileAccessActivationFragment) {
        this.activity = mobileAccessActivationFragment;
    }

    @Override
    public final void run() {
        MobileAccessActivationFragment mobileAccessActivationFragment = this.activity;
        mobileAccessActivationFragment.registerEndpointCallback();
        mobileAccessActivationFragment.showSuccess(mobileAccessActivationFragment.getString(StringRes.mobile_access_visitor_endpoint_ready));
    }
}
