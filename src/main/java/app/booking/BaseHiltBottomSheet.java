/*
 * Abstract fragment base that puts a BookingDetailsFragment under Hilt and injects its members. It
 * makes one FragmentComponentManager on first use and wraps the host context so getContext and
 * inflated views see the Hilt component. On the first attach it casts the component to
 * EventNavigationAction and calls inject on this fragment. The two onAttach overloads share one
 * order: super call, then initComponentContext, then the one-time inject guarded by injected.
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
import booking.EventNavigationAction;

public abstract class BaseHiltBottomSheet extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the lock-free null check in generatedComponent can't see a half-built manager.
     * It stays null until the component is first requested.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * The Hilt context wrapper, created lazily and reused for the fragment's whole life.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean injected = false;
    /**
     * Copied from Hilt when the wrapper is made. If true, getContext still hands out the wrapper
     * after detach instead of null.
     */
    public boolean contextReady;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so Hilt view models receive injected dependencies
        // and others use the default.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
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
        // Example: after detach, super.getContext() is null. With contextReady false this returns
        // null; with it true it returns the cached wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        // Runs once. Repeated calls from getContext and both onAttach overloads reuse the first
        // wrapper.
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
            // Set before injecting, so a second attach call skips inject and fields are not
            // injected twice.
            injected = true;
            EventNavigationAction eventNavigationAction =
                    ((EventNavigationAction) generatedComponent());
            BookingDetailsFragment fragment = (BookingDetailsFragment) this;
            // Member injection: fills this BookingDetailsFragment's injectable fields from the
            // component. It throws ClassCastException if this is another subclass.
            eventNavigationAction.inject(fragment);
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
        // Fails with IllegalStateException when the earlier wrapper's activity differs from the
        // new one.
        Preconditions.checkState(
                hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            EventNavigationAction eventNavigationAction =
                    ((EventNavigationAction) generatedComponent());
            BookingDetailsFragment fragment = (BookingDetailsFragment) this;
            eventNavigationAction.inject(fragment);
        }
    }
}
