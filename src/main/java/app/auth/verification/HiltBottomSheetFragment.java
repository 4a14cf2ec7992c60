/*
 * Supplies Hilt plumbing for a bottom sheet: a lazily built FragmentComponentManager reached
 * through lazyComponentManager, a context wrapper built once and returned by getContext, inflaters
 * cloned into a fresh wrapper, and a Hilt view model factory. Both onAttach overloads call super,
 * build the wrapper, then on the first attach only fetch the component. That component must be a
 * FacilityValidationInjector, and the instance must be a BrowserBottomSheetFragment.
 */
package app.auth.verification;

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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;


/**
 * Bottom sheet base that supplies a Hilt-wrapped context and view model provider factory.
 */
public abstract class HiltBottomSheetFragment
        extends BottomSheetDialogFragment
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the outer null check in lazyComponentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();
    /**
     * Set before the casts, so the lookup runs at most once per instance.
     */
    public boolean injected = false;

    /** Returns {@link GeneratedComponentManager} for any instance of {@link HiltBottomSheetFragment}.*/
    public GeneratedComponentManager componentManager() {
        // Returns the same manager as lazyComponentManager, typed as the raw interface.
        return lazyComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public final FragmentComponentManager lazyComponentManager() {
        // Two threads can both pass this check, but only the first to take the lock creates the
        // manager; the second sees it on the inner check.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Returns null after detach unless isHiltContext was set when the wrapper was built.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean isHiltContext;
    /**
     * The first call wins; later calls reuse the wrapper even if the host context has changed.
     */
    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FacilityValidationInjector injector = (FacilityValidationInjector) generatedComponent();
            BrowserBottomSheetFragment fragment = (BrowserBottomSheetFragment) this;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Null on the first attach, so the check passes; after that it must belong to the same
        // activity.
        ViewComponentManager.FragmentContextWrapper wrapperContext = componentContext;
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FacilityValidationInjector injector = (FacilityValidationInjector) generatedComponent();
            BrowserBottomSheetFragment fragment = (BrowserBottomSheetFragment) this;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt can provide view models.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
