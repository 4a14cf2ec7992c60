/*
 * Connects a RecurringGalderixBookingFragment to Hilt. It wraps the fragment's context and
 * inflater in Hilt component wrappers, builds one FragmentComponentManager on demand, and injects
 * the fragment when first attached. Both onAttach overloads share the injected flag, so injection
 * runs once per instance.
 */
package app.galderix.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import app.ui.callbacks.AnalyticsBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/** Hilt-generated base class that injects a RecurringGalderixBookingFragment from its component. */
public abstract class BaseHiltFragmentC extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentManager;
    public boolean contextDisabled;
    /**
     * Volatile so a non-null read outside the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltFragmentC() {
    }

    /**
     * Builds the wrapper once from super's current context and records the getContext fix flag
     * with it; later calls change neither.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once super has no context, null is returned unless the fix flag reported disabled; then
        // the wrapper is still returned.
        if (super.getContext() == null && !contextDisabled) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is unset, and the inner check keeps racing
        // threads from creating two managers.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // The flag is set before the casts, so a failing cast (component not a ScreenInjector, or
        // this not a RecurringGalderixBookingFragment) is not retried.
        if (!injected) {
            injected = true;
            ((ScreenInjector) generatedComponent()).inject((RecurringGalderixBookingFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A wrapper left from an earlier attach must belong to this same activity, else the check
        // fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((ScreenInjector) generatedComponent()).inject((RecurringGalderixBookingFragment) this);
        }
    }
}
