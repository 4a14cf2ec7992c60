/*
 * Base for LoginChoicesFragment that performs Hilt injection itself. It creates a single
 * FragmentComponentManager on first use, replaces the fragment's context and layout inflater with
 * wrappers tied to that component, and gets default ViewModels from Hilt's factory. Both onAttach
 * overloads build the context wrapper before injecting, and they share one injected flag so
 * injection happens once. The component is cast to LoginInjector and this to LoginChoicesFragment.
 */
package app.login2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.callbacks.AnalyticsBaseFragment;

public abstract class LoginHiltFragment extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a manager published by the double-checked creation below is seen fully
     * built on other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Assigned at most once, on the first initContext call, and returned by getContext from then
     * on.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean contextInjected;

    /**
     * With no host context and the flag off, this yields null; otherwise it makes sure the wrapper
     * exists and returns it.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }

        initContext();
        return componentContext;
    }

    /**
     * A no-op once the wrapper is set. The first call must happen while the host context is
     * non-null, which the onAttach overloads ensure by calling super first.
     */
    public final void initContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking on componentLock: at most one manager is ever created, and later
     * calls skip the lock.
     */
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

    /**
     * The flag is set before injection, so when the Activity overload also runs during this attach
     * it finds the flag true and skips.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            LoginInjector injector = (LoginInjector) generatedComponent();
            // Throws ClassCastException if a subclass other than LoginChoicesFragment extends this
            // base.
            LoginChoicesFragment loginChoicesFragment = (LoginChoicesFragment) this;
            injector.inject(loginChoicesFragment);
        }
    }

    /**
     * Each call clones the inflater with a wrapper around it, so views inflated here can resolve
     * the fragment's component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // Passes when no wrapper exists yet or the wrapper's activity is the new one; re-attaching
        // to another activity fails with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            LoginInjector injector = (LoginInjector) generatedComponent();
            LoginChoicesFragment loginChoicesFragment = (LoginChoicesFragment) this;
            injector.inject(loginChoicesFragment);
        }
    }
}
