/*
 * Abstract fragment base that gives a BookingTabsFragment its Hilt fragment component. It creates
 * the FragmentComponentManager once and builds a Hilt context wrapper on first attach; getContext
 * returns that wrapper and onGetLayoutInflater clones inflaters into it. On the first attach it
 * casts the component to FragmentComponentB, guarded by injected. Both onAttach overloads share
 * the order super, initComponentContext, guarded cast, so whichever runs first does the one-time
 * work.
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

public abstract class BaseHiltService extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so generatedComponent's lock-free read sees either null or a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor held only while componentManager is being created.
     */
    public final Object componentLock = new Object();
    /**
     * Hilt context wrapper made once. getContext returns it whenever the null rule does not apply.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean injected = false;
    /**
     * Taken from Hilt with the wrapper. When true, getContext returns the old wrapper even after
     * the host context is null.
     */
    public boolean contextReady;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the default one, injecting Hilt view models and leaving others to
        // the default.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates only one FragmentComponentManager.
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
        // Example: after onDetach, super.getContext() is null. This returns null if contextReady
        // is false, else the cached wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        // Later calls return early, so one wrapper and one contextReady value exist per instance.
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
        // Set before the cast, so even if the cast throws, a later attach won't retry it.
        if (!injected) {
            injected = true;
            FragmentComponentB fragmentComponentB =
                    ((FragmentComponentB) generatedComponent());
            // Throws ClassCastException unless this is a BookingTabsFragment.
            BookingTabsFragment fragment = (BookingTabsFragment) this;
            fragmentComponentB.getClass();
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
        // Throws IllegalStateException with this message when a wrapper exists for a different
        // activity.
        Preconditions.checkState(
                hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            FragmentComponentB fragmentComponentB =
                    ((FragmentComponentB) generatedComponent());
            BookingTabsFragment fragment = (BookingTabsFragment) this;
            fragmentComponentB.getClass();
        }
    }
}
