/*
 * Base for LoginFragment that does Hilt injection by hand. A single FragmentComponentManager is
 * made lazily, the fragment's context and layout inflater are wrapped so lookups reach that
 * component, and default ViewModels are made through Hilt's factory. On attach, both overloads
 * build the context wrapper and then inject through ProfileInjector, guarded by one injected flag
 * so injection happens once.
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

public abstract class VerifyHiltFragment extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a manager set inside the lock is visible, fully built, to unlocked readers.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Created on the first attach and reused; onAttach(Activity) checks each later attach against
     * its activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean contextInjected;

    /**
     * Returns the wrapper whenever a host context exists or the flag is on, and null otherwise.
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
     * Only the first call does any work; it reads super.getContext() twice, so a host context must
     * be present at that point.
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
     * Double-checked creation: at most one manager exists, and calls after creation take no lock.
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
     * Setting injected first prevents a second injection when the Activity overload also runs
     * during this attach.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ProfileInjector injector = (ProfileInjector) generatedComponent();
            // Throws ClassCastException unless the concrete class is LoginFragment.
            LoginFragment loginFragment = (LoginFragment) this;
            injector.inject(loginFragment);
        }
    }

    /**
     * The clone's context wraps the original inflater, so views inflated here can resolve this
     * fragment's component.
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
        // After the first attach, an attach to a different activity fails here with the message
        // shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ProfileInjector injector = (ProfileInjector) generatedComponent();
            LoginFragment loginFragment = (LoginFragment) this;
            injector.inject(loginFragment);
        }
    }
}
