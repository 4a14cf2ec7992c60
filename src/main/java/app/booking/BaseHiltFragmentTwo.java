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
 * Base for BookingListFragment2 that builds its component lazily and wraps its context.
 */
public abstract class BaseHiltFragmentTwo extends AnalyticsBaseFragment implements GeneratedComponentManager {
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
        // Double-checked locking; the volatile field publishes one manager.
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
        // Null before attach when no context exists and the context was never marked ready.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        // Set once; later calls keep the first wrapper.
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
        // The injected flag means only the first attach runs the injection step.
        if (!injected) {
            injected = true;
            FragmentComponentC fragmentComponentC =
                    ((FragmentComponentC) generatedComponent());
            BookingListFragment2 fragment = (BookingListFragment2) this;
            fragmentComponentC.getClass();
        }
    }

    // Make sure the cloned LayoutInflater has the correct context.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(bundle);
        // The clone wraps the inflater so views resolve through this fragment.
        return defaultInflater.cloneInContext(new HiltContextWrapper(defaultInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        HiltContextWrapper hiltContextWrapper = componentContext;
        // Fails if attached again to a different activity.
        Preconditions.check(
                hiltContextWrapper == null || ComponentManager.unwrap(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            FragmentComponentC fragmentComponentC =
                    ((FragmentComponentC) generatedComponent());
            BookingListFragment2 fragment = (BookingListFragment2) this;
            fragmentComponentC.getClass();
        }
    }
}
