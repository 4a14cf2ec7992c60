/*
 * One-shot fragment lifecycle callback that waits until one particular fragment's view has been
 * created, then attaches that view to the given container.
 */
package app.pager;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentViewCreatedListener extends FragmentManager.FragmentLifecycleCallbacks {
    public final FragmentStateAdapterBase owner;
    public final Fragment fragment;
    public final FrameLayout container;

    public FragmentViewCreatedListener(FragmentStateAdapterBase owner, Fragment fragment, FrameLayout container) {
        this.owner = owner;
        this.fragment = fragment;
        this.container = container;
    }

    @Override // androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
    public final void onFragmentViewCreated(FragmentManager fm, Fragment createdFragment, View view, Bundle savedInstanceState) {
        // The callback fires for every fragment the manager handles, so the identity check keeps
        // only the awaited fragment.
        if (createdFragment == fragment) {
            // It unregisters before attaching, so the attach runs at most once.
            fm.unregisterFragmentLifecycleCallbacks(this);
            FragmentStateAdapterBase.attachViewToContainer(view, container);
        }
    }
}
