package app.booking;

/**
 * Hilt base for the confirm fragment, sharing the lazy component and wrapped context pattern.
 */
public abstract class ConfirmHiltFragment extends app.ui.callbacks.AnalyticsBaseFragment implements jh.b_2 {
    public volatile gh.e_2 componentManager;

    public final java.lang.Object componentLock = new java.lang.Object();

    public gh.h_2 componentContext;

    public boolean contextReady;

    public boolean injected = false;

    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        // Double-checked locking keeps one manager; the volatile field makes it safely visible to
        // other threads.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new gh.e_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @java.lang.Override
    public final android.content.Context getContext() {
        // Null while detached unless the wrapper was already marked ready.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new gh.h_2(layoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            android.content.Context originalContext = super.getContext();
            componentContext = new gh.h_2(originalContext, this);
            contextReady = dh.a_2.a(super.getContext());
        }
    }

    @java.lang.Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return fh.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @java.lang.Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity fails here because the wrapper would still point at
        // the old one.
        jh.c_2.a(componentContext == null || gh.e_2.b(componentContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        // The flag keeps the injection step to one run across both attach overloads.
        if (!injected) {
            injected = true;
            // The casts check the component and fragment types; no members are injected here.
            app.booking.ConfirmHiltFragmentInjector injector = (app.booking.ConfirmHiltFragmentInjector) generatedComponent();
            app.booking.ConfirmFragment fragment = (app.booking.ConfirmFragment) (this);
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
            app.booking.ConfirmFragment fragment = (app.booking.ConfirmFragment) (this);
        }
    }
}
