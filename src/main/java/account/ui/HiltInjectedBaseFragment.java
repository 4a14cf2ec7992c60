/*
 * Gives a fragment base class Hilt dependency injection. The component manager is created lazily,
 * the context and layout inflater are wrapped so views resolve through this fragment's component,
 * and members are injected into AccountFragment on the first attach. Both onAttach overloads share
 * the injected flag, so whichever runs first does the injection and later calls skip it. Each
 * onAttach calls initComponentManager before generatedComponent, so the context wrapper exists
 * before injection.
 */
package account.ui;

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

/**
 * Base Fragment with Hilt DI support. Same as HiltInjectedFragment but
 * injects through DecryptCallback into AccountFragment.
 */
public abstract class HiltInjectedBaseFragment extends AnalyticsBaseFragment implements GeneratedComponentManager {

    /**
     * Volatile, so the unsynchronized null check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    /**
     * Set before inject is called, so a second onAttach cannot inject again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids taking the lock once the manager exists,
        // and the inner check stops two threads from each creating one.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    public ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean componentContextInitialized;

    @Override
    public final Context getContext() {
        // Returns the Hilt wrapper instead of the raw context. It returns null only while the base
        // context is null and the flag left componentContextInitialized false.
        if (super.getContext() == null && !componentContextInitialized) {
            return null;
        } else {
            initComponentManager();
            return componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory()
        );
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the library flag once, on first wrapper creation. When it is true, getContext
            // keeps returning the wrapper after the base context becomes null.
            componentContextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // Bridge to DecryptCallback via generatedComponent() (injects into AccountFragment)
            ((DecryptCallback) generatedComponent()).inject((AccountFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
        return cloned.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(cloned, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper wrapper = componentManager;
        // Fails when a wrapper already exists for a different activity, which the message ties to
        // retained fragments attached again.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initComponentManager();
        if (!injected) {
            injected = true;
            // Bridge to DecryptCallback via generatedComponent() (injects into AccountFragment)
            ((DecryptCallback) generatedComponent()).inject((AccountFragment) this);
        }
    }
}
