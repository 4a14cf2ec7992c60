/*
 * Kind 0 formats a captured Bundle for the back-stack log. Any other kind reads getCancelAll from
 * a captured CancelEventFragment and reports it as true or false.
 */
package app.ui;

import android.os.Bundle;

import app.event.cancellation.CancelEventFragment;

import kotlin.jvm.functions.Function0;

public final class BundleLogAction implements Function0 {
    public final Object t;
    public final int kind;
    public BundleLogAction(final Object p, final int k) {
        kind = k;
        this.t = p;
    }
    
    @Override
    public final Object invoke() {
        switch (kind) {
            /* onBackStackChanged: result = */
            case 0: return "onBackStackChanged: result = " + ((Bundle) t);
            default: final boolean b = ((CancelEventFragment)t).getCancelAll(); return ("onCreate: cancelAll = " + b);
        }
    }
}
