/*
 * Formats one of four log lines chosen by kind. Each case casts the captured object to the type
 * its label needs, except kind 1, which accepts any object and prints it through string
 * concatenation.
 */
package app.ui;

import app.text.MessageFormatter;
import app.event.cancellation.CancelEventFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentLogAction implements Function0 {
    public final Object t;
    public final int kind;
    public FragmentLogAction(final Object p, final int k) {
        kind = k;
        this.t = p;
    }
    
    @Override
    public final Object invoke() {
        switch (kind) {
            /* onBackStackChanged: poppedJalletiaFragment = */
            case 0: final ResultAwareActivity.PopResultListener listener = ((ResultAwareActivity.PopResultListener)t);
            return "onBackStackChanged: poppedJalletiaFragment = " + listener.resultFragment;
            /* startQrCodeReplenishmentWorker: one-time state = */
            case 1: final Object state = t;
                return "startQrCodeReplenishmentWorker: one-time state = " + state;
            /* handleLoginSuccess: accountType = */
            case 2: String acctType = (String) t;
                return "handleLoginSuccess: accountType = " + acctType;
            /* onCreate: instances = */
            default: final CancelEventFragment state2 = (CancelEventFragment)t;
                // The fragment's getInstances result goes to MessageFormatter.concat after the
                // label, and it is read only when invoke runs.
                return MessageFormatter.concat("onCreate: instances = ", state2.getInstances());
        }
    }
}
