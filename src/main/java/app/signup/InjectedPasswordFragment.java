/*
 * Provides Hilt setup for a fragment built on AnalyticsBaseFragment, injecting a UserTypeFragment
 * through SignUpInjector. Attaching wraps the host context once with initComponentContext, then
 * fetches the lazily created component and injects this fragment a single time under the injected
 * flag. getContext and onGetLayoutInflater both return wrapped contexts, so code and views in this
 * fragment reach the component.
 */
package app.signup;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.ui.callbacks.AnalyticsBaseFragment;




public abstract class InjectedPasswordFragment extends AnalyticsBaseFragment implements GeneratedComponentManager {
    /**
     * Wrapped host context; null until initComponentContext first runs and not cleared by this
     * class.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Mirrors Hilt's switch that disables its getContext fix; while set, getContext returns the
     * wrapper even when the base context is gone.
     */
    public boolean contextInjected;

    /**
     * Built on the first generatedComponent call; volatile because the first check reads it
     * outside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures injection happens once per instance, though both onAttach overloads reach the
     * injection code.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock ensure that only one
        // FragmentComponentManager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null comes back only while the base context is null and the flag is off; otherwise the
        // wrapper is returned, built on first use.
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
        // Hilt's fragment factory creates Hilt-annotated ViewModels with their dependencies and
        // leaves others to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // getContext and both attach callbacks call this, so only the first call builds the
        // wrapper.
        if (this.componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            // Set before injecting, so a failing inject is not retried; the casts require a
            // SignUpInjector component and a UserTypeFragment instance.
            this.injected = true;
            ((SignUpInjector) this.generatedComponent()).inject((UserTypeFragment) this);
        }
    }

    @CallSuper
    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a wrapper around the inflater, giving inflated views a context linked to
        // this fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentContext = this.componentContext;
        // A first attach passes with no wrapper; a later attach fails with this message unless the
        // wrapper resolves to the same activity.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        // Only the first attach overload to get here injects; the other finds the flag set.
        if (!this.injected) {
            this.injected = true;
            ((SignUpInjector) this.generatedComponent()).inject((UserTypeFragment) this);
        }
    }
}
