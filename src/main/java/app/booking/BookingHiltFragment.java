package app.booking;

/**
 * Hilt base for the receipt fragment: lazily builds the component and wraps the context so
 * injection sees this fragment.
 */
public abstract class BookingHiltFragment extends app.ui.callbacks.AnalyticsBaseFragment implements dagger.hilt.internal.GeneratedComponentManager<java.lang.Object> {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final java.lang.Object componentLock = new java.lang.Object();

    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;

    public boolean contextReady;

    public boolean injected = false;

    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        // Double-checked locking; the volatile field makes the first null check see a fully built
        // manager, and the lock keeps it to one instance.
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
        // Returns null before attachment unless the wrapped context was already marked ready,
        // matching the platform's detached behaviour.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the wrapping context, so views can reach this fragment's component.
        return layoutInflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Builds the wrapper once; the ready flag comes from the base context at that moment.
     */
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
        // A retained fragment reattached to a new activity would keep a wrapper bound to the old
        // one, so this is rejected.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        // The flag makes the injection step run once even though both attach overloads may be
        // called.
        if (!injected) {
            injected = true;
            // The casts check the component and fragment types; no members are injected here.
            app.booking.BookingHiltFragmentInjector injector = (app.booking.BookingHiltFragmentInjector) generatedComponent();
            app.booking.BookingPaymentDetailsFragment fragment = (app.booking.BookingPaymentDetailsFragment) (this);
        }
    }

    @java.lang.Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // The casts check the component and fragment types; no members are injected here.
            app.booking.BookingHiltFragmentInjector injector = (app.booking.BookingHiltFragmentInjector) generatedComponent();
            app.booking.BookingPaymentDetailsFragment fragment = (app.booking.BookingPaymentDetailsFragment) (this);
        }
    }
}
