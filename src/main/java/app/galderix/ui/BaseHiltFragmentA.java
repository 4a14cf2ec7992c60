package app.galderix.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.callbacks.AnalyticsBaseFragment;

/** Hilt-generated base class that injects a OneTimeBookingFragment from its component. */
public abstract class BaseHiltFragmentA extends AnalyticsBaseFragment implements jh.b_2 {
    public gh.h_2 componentManager;
    public boolean contextDisabled;
    public volatile gh.e_2 component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Left empty so the framework can create the fragment reflectively; all setup is deferred to
     * attach time.
     */
    public BaseHiltFragmentA() {
    }

    /**
     * Created once, on first need, from the host context; later calls keep the first wrapper and
     * its contextDisabled flag.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new gh.h_2(super.getContext(), this);
            contextDisabled = dh.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, so this returns null rather than building a
        // wrapper around nothing.
        if (super.getContext() == null && !contextDisabled) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment, so views created from layouts see
        // the same component.
        return inflater.cloneInContext(new gh.h_2(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unsynchronized read see a fully
        // built component, and the lock keeps two threads from creating two.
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
        // Both onAttach overloads can run for one attach, so the flag keeps injection to a single
        // pass.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((OneTimeBookingFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        gh.h_2 contextWrapper = this.componentManager;
        // Fails when a second attach brings a different activity than the one the wrapper was
        // built for.
        jh.c_2.a(contextWrapper == null || gh.e_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((OneTimeBookingFragment) this);
        }
    }
}
