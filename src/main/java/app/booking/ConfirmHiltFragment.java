/*
 * Base for FacilitySelectionFragment that supplies a Hilt component, a component-aware context and
 * Hilt's view model factory. generatedComponent creates the component manager lazily, and
 * ensureComponentContext wraps the host context once; both onAttach overloads call it before
 * reading the component. The injected flag limits the component lookup to the first attach. The
 * cast of this means that any other subclass fails there with a ClassCastException.
 */
package app.booking;

public abstract class ConfirmHiltFragment extends app.ui.callbacks.AnalyticsBaseFragment implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {
    /**
     * Volatile so the unlocked first check in generatedComponent never sees a half-built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final java.lang.Object componentLock = new java.lang.Object();

    /**
     * Built once and never replaced, so a later attach keeps the first wrapper.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * True when Hilt's FragmentGetContextFix flag is disabled; getContext then keeps returning the
     * wrapper after the host context turns null.
     */
    public boolean contextReady;

    public boolean injected = false;

    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @java.lang.Override
    public final android.content.Context getContext() {
        // Before attach, or after detach when contextReady is false, no wrapper is made and null
        // is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes views inflated for this fragment see the Hilt wrapper as their context.
        return layoutInflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            android.content.Context originalContext = super.getContext();
            componentContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(originalContext, this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @java.lang.Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the default factory returned by the superclass.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @java.lang.Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment, already wrapped for one activity, is attached to another; the
        // Context overload below skips this check.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // The casts check the component and fragment types; no members are injected here.
            app.booking.ConfirmHiltFragmentInjector injector = (app.booking.ConfirmHiltFragmentInjector) generatedComponent();
            app.booking.FacilitySelectionFragment fragment = (app.booking.FacilitySelectionFragment) (this);
        }
    }

    @java.lang.Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // The casts check the component and fragment types; no members are injected here.
            app.booking.ConfirmHiltFragmentInjector injector = (app.booking.ConfirmHiltFragmentInjector) generatedComponent();
            app.booking.FacilitySelectionFragment fragment = (app.booking.FacilitySelectionFragment) (this);
        }
    }
}
