/*
 * Gives NotificationsFragment the same Hilt wiring as HiltFragment: lazy double-checked creation
 * of the component manager, component-aware context and inflater wrappers, and Hilt's ViewModel
 * factory. It differs only in the first-attach step of the two onAttach overloads. There the
 * generated component is cast to AllDayCheckedListener instead of FragmentInjector, and the
 * fragment is cast to NotificationsFragment.
 */
package app.notifications.ui;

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


public abstract class HiltFragmentLegacy extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked first null check in generatedComponent sees a manager fully
     * built by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper componentContext;
    public boolean contextInjected;


    @Override
    public final Object generatedComponent() {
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
        // Returns null only while the base context is null and the recorded flag is false;
        // otherwise it returns the cached wrapper, building it first if needed.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set once, alongside the wrapper, from the first base context seen.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Guarded so the cast step runs once, even if both onAttach overloads fire for one attach.
        if (!injected) {
            injected = true;
            // nothing is injected here; the casts still check the component and fragment types
            AllDayCheckedListener component = (AllDayCheckedListener) generatedComponent();
            NotificationsFragment fragment = (NotificationsFragment) this;
            // Calling getClass dereferences the component, so a null generated component fails
            // here with a NullPointerException.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects re-attachment to a different activity than the one the cached wrapper was built
        // around.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // nothing is injected here; the casts still check the component and fragment types
            AllDayCheckedListener component = (AllDayCheckedListener) generatedComponent();
            NotificationsFragment fragment = (NotificationsFragment) this;
            component.getClass();
        }
    }
}
