/*
 * Base for BookingSummaryFragment that supplies a Hilt component, a component-aware context and
 * Hilt's view model factory. generatedComponent builds the component manager on first use.
 * ensureComponentContext wraps the host context once and runs in each onAttach overload before the
 * component is read. On the first attach the component, cast to ResultCallback, gets onResult with
 * this, cast to BookingSummaryFragment; any other subclass fails that cast.
 */
package app.booking;

public abstract class SelectionHiltFragment extends app.ui.callbacks.AnalyticsBaseFragment implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a completely constructed
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final java.lang.Object componentLock = new java.lang.Object();

    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Copied from Hilt's FragmentGetContextFix flag being disabled; when true, getContext returns
     * the wrapper even with no host context.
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
        // Returns null before attach, and after detach unless contextReady is true.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater makes inflated views resolve the Hilt wrapper as their context.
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
        // Stops the same instance from being attached to a second, different activity.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            // Set before onResult runs, so a failing call is not repeated on a later attach.
            injected = true;
            ((app.booking.ResultCallback) generatedComponent()).onResult(((app.booking.BookingSummaryFragment) (this)));
        }
    }

    @java.lang.Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((app.booking.ResultCallback) generatedComponent()).onResult(((app.booking.BookingSummaryFragment) (this)));
        }
    }
}
