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
 * Base for BookingListFragment; it calls inject on the component once.
 */
public abstract class BaseHiltWidget extends AnalyticsBaseFragment implements GeneratedComponentManager {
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
        // Double-checked locking gives a single ComponentManager per fragment.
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
        // The wrapper and contextReady are set once.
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
        // Injects only on the first attach, whichever overload is called.
        if (!injected) {
            injected = true;
            ComponentInjector componentInjector =
                    ((ComponentInjector) generatedComponent());
            BookingListFragment fragment = (BookingListFragment) this;
            componentInjector.inject(fragment);
        }
    }

    // Make sure the cloned LayoutInflater has the correct context.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapper so inflated views resolve through this fragment.
        return defaultInflater.cloneInContext(new HiltContextWrapper(defaultInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        HiltContextWrapper hiltContextWrapper = componentContext;
        // Re-attaching with a different activity fails here.
        Preconditions.check(
                hiltContextWrapper == null || ComponentManager.unwrap(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ComponentInjector componentInjector =
                    ((ComponentInjector) generatedComponent());
            BookingListFragment fragment = (BookingListFragment) this;
            componentInjector.inject(fragment);
        }
    }
}
