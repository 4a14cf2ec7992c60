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
 * Base for BookingCreationFragment that builds its component lazily, wraps its context and runs
 * injection only once.
 */
public abstract class BaseHiltDialogFragment extends AnalyticsBaseFragment implements GeneratedComponentManager {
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
        // Double-checked locking: the volatile read skips the lock once set, and only one
        // ComponentManager is ever created.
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
        // Returns null before attach when there is no base context and the context was never
        // marked ready.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        // The wrapper and contextReady are set once; later calls leave them as they are.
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
        // The injected flag keeps the two onAttach overloads from injecting twice.
        if (!injected) {
            injected = true;
            CreateButtonClickListener createButtonClickListener =
                    ((CreateButtonClickListener) generatedComponent());
            BookingCreationFragment fragment = (BookingCreationFragment) this;
            createButtonClickListener.getClass();
        }
    }

    // Make sure the cloned LayoutInflater has the correct context.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(bundle);
        // The clone uses a wrapper around the inflater so inflated views resolve through this
        // fragment.
        return defaultInflater.cloneInContext(new HiltContextWrapper(defaultInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        HiltContextWrapper hiltContextWrapper = componentContext;
        // Re-attaching to a different activity than the wrapped one fails this check.
        Preconditions.check(
                hiltContextWrapper == null || ComponentManager.unwrap(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            CreateButtonClickListener createButtonClickListener =
                    ((CreateButtonClickListener) generatedComponent());
            BookingCreationFragment fragment = (BookingCreationFragment) this;
            createButtonClickListener.getClass();
        }
    }
}
