package app.booking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.GeneratedComponentManager;
import app.hilt.Preconditions;
import app.hilt.contexts.ContextUtils;
import app.hilt.lifecycle.ViewModelFactoryHelper;
import app.hilt.managers.ComponentManager;
import app.hilt.managers.HiltContextWrapper;
import app.ui.callbacks.AnalyticsBaseFragment;

/**
 * Base for BookingFragment that builds its component lazily, wraps its context and injects once on
 * the first attach.
 */
public abstract class BaseHiltFragment extends AnalyticsBaseFragment implements GeneratedComponentManager {
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public HiltContextWrapper componentContext;
    public boolean injected = false;
    public boolean contextReady;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.wrapFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
        // manager is set, so only one ComponentManager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, with no context yet, this returns null instead of building a wrapper
        // around a null base.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        // Built at most once, so later attaches keep the first wrapper and its contextReady value.
        if (componentContext == null) {
            componentContext =
                    new HiltContextWrapper(super.getContext(), this);
            contextReady = ContextUtils.checkContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // The injected flag makes injection run only on the first attach, even when both onAttach
        // overloads are called.
        if (!injected) {
            injected = true;
            BookingFragmentInjector bookingFragmentInjector =
                    ((BookingFragmentInjector) generatedComponent());
            BookingFragment fragment = (BookingFragment) this;
            bookingFragmentInjector.getClass();
        }
    }

    // Make sure the cloned LayoutInflater has the correct context.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater's own context lets inflated views reach this fragment's component.
        return defaultInflater.cloneInContext(new HiltContextWrapper(defaultInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        HiltContextWrapper hiltContextWrapper = componentContext;
        // Fails if a second attach brings a different activity than the one the existing wrapper
        // holds.
        Preconditions.check(
                hiltContextWrapper == null || ComponentManager.unwrap(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            BookingFragmentInjector bookingFragmentInjector =
                    ((BookingFragmentInjector) generatedComponent());
            BookingFragment fragment = (BookingFragment) this;
            bookingFragmentInjector.getClass();
        }
    }
}
