package app.signup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.ui.callbacks.AnalyticsBaseFragment;

import hiltmanagers.ComponentManager;
import hiltmanagers.HiltContextWrapper;

import hilt.GeneratedComponentManager;
import hilt.Preconditions;

import hiltlifecycle.ViewModelFactoryHelper;
import hiltflags.ContextUtils;

/**
 * Base class for UserTypeFragment. It injects through SignUpInjector on the first attach.
 */
public abstract class InjectedPasswordFragment extends AnalyticsBaseFragment implements GeneratedComponentManager {
    public HiltContextWrapper componentContext;
    public boolean contextInjected;

    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock ensure that only one
        // ComponentManager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached and the flag is not set. Otherwise it returns the single
        // cached wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            this.initComponentContext();
            return this.componentContext;
        }
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            componentContext = new HiltContextWrapper(super.getContext(), this);
            contextInjected = ContextUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initComponentContext();
        // Guards against injecting twice when both onAttach overloads run.
        if (!this.injected) {
            this.injected = true;
            ((SignUpInjector) this.generatedComponent()).inject((UserTypeFragment) this);
        }
    }

    @CallSuper
    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        HiltContextWrapper currentContext = this.componentContext;
        // Fails if a reattach reaches a different Activity than the cached wrapper's.
        Preconditions.checkState(currentContext == null || ComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((SignUpInjector) this.generatedComponent()).inject((UserTypeFragment) this);
        }
    }
}
