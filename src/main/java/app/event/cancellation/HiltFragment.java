/*
 * Gives CancelEventFragment its Hilt wiring: a lazily built component manager, a context wrapper
 * returned by getContext and used for layout inflation, and a single injection step on attach.
 * Both onAttach overloads build the wrapper before asking for the component, and the injected flag
 * limits the EventCallback cast to the first attach. The activity overload also rejects
 * reattaching to a different activity.
 */
package app.event.cancellation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;

import app.ui.callbacks.AnalyticsBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for {@link CancelEventFragment}: wraps the fragment's context and runs the
 * injection step the first time the fragment is attached.
 */
public abstract class HiltFragment extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds the get-context-fix flag; when true, getContext keeps returning the wrapper after the
     * base context is gone.
     */
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public boolean injected = false;

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids the lock once the manager exists, and the
        // inner one stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach this returns null unless the fix is disabled, in which case the cached
        // wrapper is still handed out.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initHiltContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initHiltContext() {
        // Runs its body once; later calls keep the first wrapper even if the base context changes.
        if (this.componentContext == null) {
            Context context = super.getContext();
            ContextWrapper hiltContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.componentContext = hiltContextWrapper;
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        if (!this.injected) {
            this.injected = true;
            EventCallback baseFragment_GeneratedInjector =
            (EventCallback) generatedComponent();
            CancelEventFragment cancelEventFragment =
            (CancelEventFragment) this;
            // The casts above throw ClassCastException if the component is not an EventCallback or
            // this is not a CancelEventFragment.
            baseFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        ContextWrapper contextWrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        return inflater.cloneInContext(contextWrapper);
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = false;
        super.onAttach(activity);
        // A null wrapper means first attach; otherwise the wrapper's activity must equal the one
        // passed in, or checkState throws.
        if (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        if (!this.injected) {
            this.injected = true;
            EventCallback baseFragment_GeneratedInjector =
            (EventCallback) generatedComponent();
            CancelEventFragment cancelEventFragment =
            (CancelEventFragment) this;
            baseFragment_GeneratedInjector.getClass();
        }
    }
}
