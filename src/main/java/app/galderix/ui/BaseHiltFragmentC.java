package app.galderix.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.callbacks.AnalyticsBaseFragment;

/** Hilt-generated base class that injects a RecurringGalderixBookingFragment from its component. */
public abstract class BaseHiltFragmentC extends AnalyticsBaseFragment implements jh.b_2 {
    public gh.h_2 componentManager;
    public boolean contextDisabled;
    public volatile gh.e_2 component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltFragmentC() {
    }

    /**
     * Made once on first use; later attaches keep the first wrapper and flag.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new gh.h_2(super.getContext(), this);
            contextDisabled = dh.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached the base context is null, so null is returned.
        if (super.getContext() == null && !contextDisabled) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated layouts get a context bound to this fragment.
        return inflater.cloneInContext(new gh.h_2(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field yields exactly one component.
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
        // Prevents a second injection when both onAttach overloads run for one attach.
        if (!injected) {
            injected = true;
            ((ScreenInjector) generatedComponent()).inject((RecurringGalderixBookingFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        gh.h_2 contextWrapper = this.componentManager;
        // Fails when an attach brings a different activity than the existing wrapper holds.
        jh.c_2.a(contextWrapper == null || gh.e_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((ScreenInjector) generatedComponent()).inject((RecurringGalderixBookingFragment) this);
        }
    }
}
