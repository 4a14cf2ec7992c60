/*
 * Creates the Hilt component manager lazily under a lock and keeps one Hilt wrapper around the
 * fragment's context. It fetches the generated component once, on the first attach. getContext,
 * the inflater hook and both onAttach overloads go through ensureContextWrapper, which builds the
 * wrapper on first use and then reuses it. The Activity overload checks that a re-attach comes
 * from the same activity. Subclasses must be GuestListFragment instances, and the component must
 * be a DateRangeValidation, or the attach casts throw ClassCastException.
 */
package app.ui.callbacks;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class BaseHiltFragmentC extends AnalyticsBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once by ensureContextWrapper and never cleared; every later attach reuses it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Taken from the Hilt flag when the wrapper is built; when true, getContext still returns the
     * wrapper after the fragment's own context becomes null.
     */
    public boolean contextReady;
    /**
     * Volatile so that the double-checked creation hands a complete manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Ensures the component is fetched at most once per instance, whichever onAttach overload runs
     * first.
     */
    public boolean injected;

    public BaseHiltFragmentC() {
        super();
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The outer check avoids locking once the manager exists; the inner check stops two
        // threads that both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Creates the manager the same lazy way, then returns its component.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no fragment context and the flag unset, the result is null rather than a wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt can create view models for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Built from super.getContext(), so the first call is meant to follow super.onAttach.
        if (this.contextWrapper == null) {
            Context super_getContext = super.getContext();
            ViewComponentManager.FragmentContextWrapper hiltContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super_getContext, this);
            this.contextWrapper = hiltContextWrapper;
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The component is only resolved; there are no members to inject.
            DateRangeValidation dateRangeValidation = (DateRangeValidation) generatedComponent();
            GuestListFragment guestListFragment = (GuestListFragment) this;
            dateRangeValidation.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater2 = super.onGetLayoutInflater(bundle);
        // The clone uses the Hilt wrapper as its context, so views inflated through it see the
        // wrapped context.
        LayoutInflater clone = layoutInflater2.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater2, this));
        return clone;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper hiltContextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // A null wrapper means this is the first attach; otherwise the wrapper's activity must
        // match the one now attaching.
        if (hiltContextWrapper != null && FragmentComponentManager.findActivity(hiltContextWrapper) != activity) {
            sameActivity = false;
        }
        // Throws IllegalStateException if the fragment is attached again to another activity.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Does the same one-time lookup as the Context overload; the shared flag stops it from
        // running twice.
        if (!this.injected) {
            this.injected = true;
            DateRangeValidation dateRangeValidation = (DateRangeValidation) generatedComponent();
            GuestListFragment guestListFragment = (GuestListFragment) this;
            dateRangeValidation.getClass();
        }
    }
}
