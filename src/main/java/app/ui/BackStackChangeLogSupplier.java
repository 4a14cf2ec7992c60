/*
 * Builds, on each invoke, a one-line log message with a fragment's lifecycle state, visibility and
 * removal flag, all captured at construction.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function0;

public final class BackStackChangeLogSupplier implements Function0 {
    public final boolean visible;
    public final boolean removing;
    public final Lifecycle.State state;
    public final Fragment fragment;

    /**
     * Arguments arrive as state, visible, removing, fragment, which is not the order in which the
     * fields are declared.
     */
    public BackStackChangeLogSupplier(Lifecycle.State state, boolean z, boolean z2, Fragment fragment) {
        this.state = state;
        this.visible = z;
        this.removing = z2;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Lifecycle.State state = this.state;
        boolean z = this.visible;
        boolean z2 = this.removing;
        Fragment fragment = this.fragment;
        // The fragment's toString is called at invoke time, so the text shows its state at that
        // moment.
        return "onBackStackChanged: state = " + state + " | visible = " + z + " | removing = " + z2 + " | " + fragment;
    }
}
