/*
 * Abstract fragment base that injects a BookingListFragment through Hilt. It makes one
 * FragmentComponentManager on first use and wraps the host context so getContext and inflated
 * views resolve Hilt bindings. On the first attach it casts the component to ComponentInjector and
 * calls inject on this fragment. Both onAttach overloads go super, then initComponentContext, then
 * the injected-guarded block, so fields are injected once per instance.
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

public abstract class BaseHiltWidget extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the lock-free null check in generatedComponent cannot see a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * The wrapper built once in initComponentContext and returned by getContext from then on.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Stays true once set, so later attaches do not inject again.
     */
    public boolean injected = false;
    /**
     * Copied from Hilt when the wrapper is created. It decides whether getContext returns null or
     * the stale wrapper after detach.
     */
    public boolean contextReady;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so Hilt view models get injected and others use
        // the default factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking gives a single FragmentComponentManager per fragment.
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
        // Returns null only when there is no host context and contextReady is false.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        // Only the first call builds the wrapper; it needs an attached host context at that point.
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
            ComponentInjector componentInjector =
                    ((ComponentInjector) generatedComponent());
            BookingListFragment fragment = (BookingListFragment) this;
            // Fills this BookingListFragment's injectable fields. The cast above throws
            // ClassCastException for any other subclass.
            componentInjector.inject(fragment);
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
        // A reattach to a different activity fails here with IllegalStateException.
        Preconditions.checkState(
                hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ComponentInjector componentInjector =
                    ((ComponentInjector) generatedComponent());
            BookingListFragment fragment = (BookingListFragment) this;
            componentInjector.inject(fragment);
        }
    }
}
