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
 * Base for BookingDetailsFragment; unlike some sibling bases it calls inject on the component.
 */
public abstract class BaseHiltBottomSheet extends AnalyticsBaseFragment implements GeneratedComponentManager {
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
        // Double-checked locking on componentLock; the volatile field means one manager and no
        // lock after setup.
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
        // Gives null before attach if there is no context and it was never marked ready.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        // Created only once; contextReady is fixed by the first call.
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
        // Injection runs once whichever onAttach overload arrives first.
        if (!injected) {
            injected = true;
            EventNavigationAction eventNavigationAction =
                    ((EventNavigationAction) generatedComponent());
            BookingDetailsFragment fragment = (BookingDetailsFragment) this;
            eventNavigationAction.inject(fragment);
        }
    }

    // Make sure the cloned LayoutInflater has the correct context.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper so views can reach this fragment's component.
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
            EventNavigationAction eventNavigationAction =
                    ((EventNavigationAction) generatedComponent());
            BookingDetailsFragment fragment = (BookingDetailsFragment) this;
            eventNavigationAction.inject(fragment);
        }
    }
}
