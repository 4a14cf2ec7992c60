/*
 * Abstract fragment base that hooks a BookingListFragment2 into Hilt. It lazily builds a single
 * FragmentComponentManager and a single context wrapper, returned by getContext and used to clone
 * the layout inflater. On first attach it casts the generated component to FragmentComponentC.
 * Each onAttach overload calls super, then initComponentContext, then the block guarded by
 * injected, so the block runs once however many attach calls arrive.
 */
package app.booking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.ui.callbacks.AnalyticsBaseFragment;

public abstract class BaseHiltFragmentTwo extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so generatedComponent's lock-free check never sees a partly constructed manager.
     * It is null until first use.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Context wrapper built once by initComponentContext. All later getContext calls return this
     * object.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean injected = false;
    /**
     * Hilt's flag, read once with the wrapper. When true, getContext keeps returning the wrapper
     * after the host context goes away.
     */
    public boolean contextReady;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default, so Hilt view models are injected and others
        // fall back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second check inside the lock stops two threads from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: called before onAttach, super.getContext() is null and contextReady is still
        // false, so this returns null.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        // The guard makes later calls no-ops. The first call needs an attached host context.
        if (componentContext == null) {
            componentContext =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            FragmentComponentC fragmentComponentC =
                    ((FragmentComponentC) generatedComponent());
            // Throws ClassCastException unless the runtime class is BookingListFragment2.
            BookingListFragment2 fragment = (BookingListFragment2) this;
            fragmentComponentC.getClass();
        }
    }

    // Make sure the cloned LayoutInflater has the correct context.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(bundle);
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper hiltContextWrapper = componentContext;
        // Throws IllegalStateException if the wrapper was built for another activity.
        Preconditions.checkState(
                hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            FragmentComponentC fragmentComponentC =
                    ((FragmentComponentC) generatedComponent());
            BookingListFragment2 fragment = (BookingListFragment2) this;
            fragmentComponentC.getClass();
        }
    }
}
