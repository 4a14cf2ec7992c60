/*
 * Base for DeviceDetailFragment that supplies a Hilt component, a component-aware context and
 * Hilt's view model factory. The component manager is created lazily under a lock. The context
 * wrapper is created once in ensureComponentContext, which each onAttach overload runs before
 * using the component. On the first attach the component is cast to DeviceDetailInjector and
 * inject receives this, so members are filled in during onAttach, before later lifecycle
 * callbacks.
 */
package app.booking;

public abstract class DetailsHiltFragment extends app.ui.callbacks.AnalyticsBaseFragment implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final java.lang.Object componentLock = new java.lang.Object();

    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Mirrors Hilt's FragmentGetContextFix flag being disabled, which lets getContext return the
     * wrapper even after detach.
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
        // A null host context with contextReady false yields null rather than a wrapper around
        // nothing.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning into the wrapper lets inflated views reach this fragment's component.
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @java.lang.Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        // Rejects reattaching this instance to a different activity than the one its wrapper was
        // built for.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            // Set before inject runs, so an inject that throws is not retried on a later attach.
            injected = true;
            ((app.booking.DeviceDetailInjector) generatedComponent()).inject(((app.booking.DeviceDetailFragment) (this)));
        }
    }

    @java.lang.Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((app.booking.DeviceDetailInjector) generatedComponent()).inject(((app.booking.DeviceDetailFragment) (this)));
        }
    }
}
