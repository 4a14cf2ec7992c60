/*
 * Formats a log line for a committed back stack change with the pop flag and the fragment's string
 * form.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentPopLogSupplier implements Function0 {
    public final Fragment fragment;
    public final boolean pop;

    public FragmentPopLogSupplier(Fragment fragment, boolean z) {
        this.pop = z;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z = this.pop;
        Fragment fragment = this.fragment;
        // The fragment's toString runs at invoke time, so it shows its state then.
        return "onBackStackChangeCommitted: pop = " + z + " | " + fragment;
    }
}
