/*
 * Abstract fragment base that attaches a BookingEditorFragment to Hilt. One
 * FragmentComponentManager is made lazily, and one context wrapper is created on first attach;
 * getContext and the cloned layout inflater both use it. The first attach casts the component to
 * FragmentComponentA, and the injected flag stops that step from repeating. Both attach overloads
 * follow the same order: super call, wrapper setup, then the guarded step.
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

public abstract class BaseHiltPreference extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so generatedComponent can test it without the lock and still see a complete
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Null until initComponentContext. Afterwards it is the context every getContext call returns.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Set true on the first attach and never cleared, so the cast step runs once per instance.
     */
    public boolean injected = false;
    /**
     * Fixed from Hilt when the wrapper is built. It picks null (false) or the stale wrapper (true)
     * for getContext after detach.
     */
    public boolean contextReady;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory so its view models are built with injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the inner check keeps creation to a single manager when threads
        // race.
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
        // Returns null only for a detached fragment whose contextReady is false.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        // Later calls return early, so the wrapper keeps the first host context.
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
            FragmentComponentA fragmentComponentA =
                    ((FragmentComponentA) generatedComponent());
            // Throws ClassCastException if this is not a BookingEditorFragment.
            BookingEditorFragment fragment = (BookingEditorFragment) this;
            fragmentComponentA.getClass();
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
        // Throws IllegalStateException when the fragment is attached to a different activity than
        // the one its wrapper was made for.
        Preconditions.checkState(
                hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            FragmentComponentA fragmentComponentA =
                    ((FragmentComponentA) generatedComponent());
            BookingEditorFragment fragment = (BookingEditorFragment) this;
            fragmentComponentA.getClass();
        }
    }
}
