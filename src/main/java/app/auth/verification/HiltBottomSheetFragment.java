package app.auth.verification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import contexts.ContextUtils;
import viewmodels.ViewModelFactoryHelper;
import managers.ComponentManager;
import managers.HiltContextWrapper;
import internal.GeneratedComponentManager;
import internal.Preconditions;

/**
 * Bottom sheet base that supplies a Hilt-wrapped context and view model provider factory.
 */
public abstract class HiltBottomSheetFragment
        extends BottomSheetDialogFragment
        implements GeneratedComponentManager {

    /**
     * Volatile, for the double-checked creation in lazyComponentManager.
     */
    public volatile ComponentManager componentManager;

    public final Object lock = new Object();
    /**
     * Makes the type checks in onAttach happen only once per instance.
     */
    public boolean injected = false;

    /** Returns {@link GeneratedComponentManager} for any instance of {@link HiltBottomSheetFragment}.*/
    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    /**
     * Creates the manager at most once, even under concurrent calls. The first check skips the
     * lock on later calls.
     */
    public final ComponentManager lazyComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the base was never a Hilt context.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    public HiltContextWrapper componentContext;
    public boolean isHiltContext;
    /**
     * The wrapper is built once and reused. isHiltContext records how the first base context was
     * classified.
     */
    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = new HiltContextWrapper(super.getContext(), this);
            isHiltContext = ContextUtils.isHiltContext(super.getContext());
        }
    }
    
    @Override
    public void onAttach(Context context) {
        // super.onAttach must run first so super.getContext() is not null when the wrapper is
        // built.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FacilityValidationInjector injector = (FacilityValidationInjector) generatedComponent();
            FacilityValidation fragment = (FacilityValidation) this;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a wrapper around the inflater, so they resolve through this
        // fragment's component.
        return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        HiltContextWrapper wrapperContext = componentContext;
        // Reattaching to a different activity throws an IllegalStateException, since the cached
        // wrapper still holds the first one.
        Preconditions.checkState(
                wrapperContext == null || ComponentManager.unwrapActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FacilityValidationInjector injector = (FacilityValidationInjector) generatedComponent();
            FacilityValidation fragment = (FacilityValidation) this;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.provideFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
