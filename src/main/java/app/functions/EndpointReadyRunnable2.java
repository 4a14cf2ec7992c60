/*
 * Runs on demand to register the activation fragment's endpoint callback and then show the
 * endpoint-ready success message. getString needs the fragment attached to a context.
 */
package app.functions;

import com.jalletia.mobileaccess.MobileAccessActivationFragment;

public final class EndpointReadyRunnable2 implements Runnable {
    public final MobileAccessActivationFragment activity;

    public EndpointReadyRunnable2(MobileAccessActivationFragment mobileAccessActivationFragment) {
        this.activity = mobileAccessActivationFragment;
    }

    public final void run() {
        MobileAccessActivationFragment mobileAccessActivationFragment = this.activity;
        mobileAccessActivationFragment.registerEndpointCallback();
        mobileAccessActivationFragment.showSuccess(mobileAccessActivationFragment.getString(StringRes.mobile_access_visitor_endpoint_ready));
    }
}
