/*
 * Hilt injection plumbing for a fragment. A lazily created component manager supplies the
 * component, a wrapped context stands in for the fragment's own, and injection runs once on the
 * first attach. Either onAttach overload builds the context wrapper first, then casts the
 * component to FragmentInjector and injects this instance as an OfficeSelectionFragment, so only
 * that subclass can extend it. getContext, the layout inflater and the default ViewModel factory
 * all go through Hilt's wrapper or factories.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.callbacks.AnalyticsBaseFragment;

public abstract class InjectableFragment extends AnalyticsBaseFragment implements GeneratedComponentManager {
    /**
     * Marked volatile so that the double-checked creation in generatedComponent hands other
     * threads a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops a second injection when both onAttach overloads run for the same attach.
     */
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * True when the getContext fix is disabled, which keeps getContext returning the wrapper even
     * after the base context is gone.
     */
    public boolean wrapperReady;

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
        // Before the first attach there is neither a base context nor a wrapper, so null is
        // returned, as a plain Fragment would.
        if (super.getContext() == null && !wrapperReady) {
            return null;
        } else {
            ensureContextWrapper();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            // Built only once; later attaches reuse the first wrapper, which is why
            // onAttach(Activity) checks it belongs to the same activity.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            wrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();

        if (!injected) {
            injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();

            fragmentInjector.injectFragment((OfficeSelectionFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Inflated views get a context wrapping both the inflater's context and this fragment, so
        // view-level injection can reach the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;

        // Throws IllegalStateException when a wrapper from an earlier attach points at a different
        // activity, for example when a retained fragment is reattached.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained."
        );  // runtime assertion
        ensureContextWrapper();

        if (!injected) {
            injected = true;

            FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
            fragmentInjector.injectFragment((OfficeSelectionFragment) this);
        }
    }
}
