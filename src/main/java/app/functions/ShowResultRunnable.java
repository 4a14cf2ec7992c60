/*
 * Runs on demand to activate a card on the mobile access activation fragment. It passes the stored
 * message string together with the value of Companion.getSeosId(), which is read when run
 * executes, not at construction.
 */
package app.functions;

import com.jalletia.mobileaccess.MobileAccessActivationFragment;

public final class ShowResultRunnable implements Runnable {
    public final MobileAccessActivationFragment activity;
    public final String message;

    public ShowResultRunnable(MobileAccessActivationFragment mobileAccessActivationFragment, String str) {
        this.activity = mobileAccessActivationFragment;
        this.message = str;
    }

    public final void run() {
        MobileAccessActivationFragment mobileAccessActivationFragment = this.activity;
        String seosId = MobileAccessActivationFragment.Companion.getSeosId();
        mobileAccessActivationFragment.activateCard(this.message, seosId);
    }
}
