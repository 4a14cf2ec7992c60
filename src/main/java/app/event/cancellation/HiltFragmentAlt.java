/*
 * Supplies EventDetailsFragment with Hilt wiring: a component manager created on first use, a
 * context wrapper that getContext returns and layout inflation uses, and a one-time injection step
 * on attach. Each onAttach overload sets up the wrapper before requesting the component, and the
 * injected flag keeps the EventMarker cast to the first attach. The activity overload also refuses
 * a second attach to another activity.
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
 * Hilt base for {@link EventDetailsFragment}: wraps the fragment's context and runs the
 * injection step the first time the fragment is attached.
 */
public abstract class HiltFragmentAlt extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully
     * constructed manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Stores the get-context-fix flag; when true, getContext still returns the wrapper after the
     * base context becomes null.
     */
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public boolean injected = false;

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock once a manager exists, and the
        // locked check keeps two threads from both building one.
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
        // Once detached this returns null, unless the fix is disabled, in which case the cached
        // wrapper is returned.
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
        // The body runs only once; later calls keep the first wrapper even if the base context has
        // changed.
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
            EventMarker detailFragment_GeneratedInjector =
            (EventMarker) generatedComponent();
            EventDetailsFragment eventDetailsFragment =
            (EventDetailsFragment) this;
            // The casts above throw ClassCastException if the component is not an EventMarker or
            // this is not an EventDetailsFragment.
            detailFragment_GeneratedInjector.getClass();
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
        // A null wrapper marks the first attach; otherwise the wrapper's activity must be the one
        // passed in, or checkState throws.
        if (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        if (!this.injected) {
            this.injected = true;
            EventMarker detailFragment_GeneratedInjector =
            (EventMarker) generatedComponent();
            EventDetailsFragment eventDetailsFragment =
            (EventDetailsFragment) this;
            detailFragment_GeneratedInjector.getClass();
        }
    }
}
