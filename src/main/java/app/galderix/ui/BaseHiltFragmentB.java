package app.galderix.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.callbacks.AnalyticsBaseFragment;

/** Hilt-generated base class for QuickGalderixBookingFragment. */
public abstract class BaseHiltFragmentB extends AnalyticsBaseFragment implements jh.b_2 {
    public gh.h_2 componentManager;
    public boolean contextDisabled;
    public volatile gh.e_2 component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltFragmentB() {
    }

    /**
     * Built only once; the first attach decides both the wrapper and the contextDisabled flag.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new gh.h_2(super.getContext(), this);
            contextDisabled = dh.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached instead of wrapping a missing base context.
        if (super.getContext() == null && !contextDisabled) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment receive a context bound to it, matching getContext.
        return inflater.cloneInContext(new gh.h_2(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the lock ensure at most one component is created, even across
        // threads.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new gh.e_2(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return fh.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Guards against both onAttach overloads running; only the first one does the component
        // lookup.
        if (!injected) {
            injected = true;
            // The component has nothing to inject into this fragment.
            GalderixMarkerC injector = (GalderixMarkerC) generatedComponent();
            QuickGalderixBookingFragment fragment = (QuickGalderixBookingFragment) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        gh.h_2 contextWrapper = this.componentManager;
        // Attaching again to a different activity than the wrapper holds fails here.
        jh.c_2.a(contextWrapper == null || gh.e_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // The component has nothing to inject into this fragment.
            GalderixMarkerC injector = (GalderixMarkerC) generatedComponent();
            QuickGalderixBookingFragment fragment = (QuickGalderixBookingFragment) this;
        }
    }
}
