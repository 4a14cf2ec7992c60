/*
 * Gives a fragment base class Hilt dependency injection for AppLockFragment. The component manager
 * is built lazily and thread-safely, and the fragment's context and layout inflater are replaced
 * by wrappers bound to this fragment. Both onAttach overloads guard injection with the shared
 * injected flag, so members are injected once per instance. initComponentManager runs before
 * generatedComponent in each onAttach, so the context wrapper is ready before injection.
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
 * Base Fragment with Hilt DI support. Injects {@link AppLockFragment} through
 * the generated component.
 */
public abstract class HiltInjectedFragment extends AnalyticsBaseFragment implements GeneratedComponentManager {

    /**
     * Volatile, so threads reading it without the lock see a fully constructed manager.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    /**
     * Marked true before inject runs, so later attaches, from either overload, skip injection.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only threads that find no manager take the lock, and the recheck
        // inside it guarantees a single manager.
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
        // Returns the fragment's Hilt context wrapper. The result is null only when the base
        // context is null and componentContextInitialized is false.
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
            // Evaluated only on first wrapper creation. When true, getContext continues to return
            // the wrapper even after the base context goes away.
            componentContextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // Inject this fragment's members once through the generated component
            ((ActivityInjector) generatedComponent()).inject((AppLockFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
        // Clone the inflater with a context wrapper bound to this fragment
        return cloned.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(cloned, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper wrapper = componentManager;
        // Throws when an existing wrapper points at another activity, the case the message
        // attributes to retained fragments. The first attach always passes because the wrapper is
        // still null.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initComponentManager();
        if (!injected) {
            injected = true;
            // Inject this fragment's members once through the generated component
            ((ActivityInjector) generatedComponent()).inject((AppLockFragment) this);
        }
    }
}
