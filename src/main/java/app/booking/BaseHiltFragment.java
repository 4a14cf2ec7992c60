/*
 * Abstract fragment base giving a BookingCancellationFragment a Hilt fragment component.
 * generatedComponent makes the FragmentComponentManager once; initComponentContext builds one
 * context wrapper that getContext returns and onGetLayoutInflater clones inflaters into. Attach
 * runs super, then wrapper setup, then a one-time block that casts the component to
 * BookingFragmentInjector and sets injected. Because both attach overloads go through the same
 * flag, the block runs once per instance even if both are called.
 */
package app.booking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.ui.callbacks.AnalyticsBaseFragment;
import booking.BookingFragmentInjector;

public abstract class BaseHiltFragment extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first check in generatedComponent is correct across threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock used only while creating componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Hilt's wrapper around the host context. It is created once and returned by getContext from
     * then on.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Guards the one-time attach block. It is never reset, so a later reattach does not repeat it.
     */
    public boolean injected = false;
    /**
     * Taken from Hilt when the wrapper is created. It controls whether getContext returns null
     * after detach (false) or the old wrapper (true).
     */
    public boolean contextReady;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, so Hilt view models get their dependencies
        // injected.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
        // manager is set, so only one FragmentComponentManager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach with contextReady false, this returns null instead of
        // creating a wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        // Only the first call creates the wrapper; contextReady is computed at the same moment and
        // never updated.
        if (componentContext == null) {
            componentContext =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            BookingFragmentInjector bookingFragmentInjector =
                    ((BookingFragmentInjector) generatedComponent());
            // This cast throws ClassCastException for any subclass other than
            // BookingCancellationFragment.
            BookingCancellationFragment fragment = (BookingCancellationFragment) this;
            bookingFragmentInjector.getClass();
        }
    }

    // Make sure the cloned LayoutInflater has the correct context.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(bundle);
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper hiltContextWrapper = componentContext;
        // Passes when no wrapper exists yet, or when the wrapper's activity is this activity.
        // Otherwise it throws IllegalStateException.
        Preconditions.checkState(
                hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            BookingFragmentInjector bookingFragmentInjector =
                    ((BookingFragmentInjector) generatedComponent());
            BookingCancellationFragment fragment = (BookingCancellationFragment) this;
            bookingFragmentInjector.getClass();
        }
    }
}
