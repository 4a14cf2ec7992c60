/*
 * Base for VerifyTrustedDeviceFragment that wires Hilt injection by hand. It lazily builds one
 * FragmentComponentManager, wraps the host context and layout inflater so lookups reach the
 * fragment's component, and sends default ViewModel creation through Hilt's factory. On attach,
 * either onAttach overload first builds the context wrapper and then injects once, casting the
 * component to AccountInjector and this to VerifyTrustedDeviceFragment. The injected flag and the
 * single wrapper are state shared by both overloads and getContext.
 */
package app.login2;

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

import androidx.lifecycle.ViewModelProvider;

import app.ui.callbacks.AnalyticsBaseFragment;

public abstract class AccountHiltFragment extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Built once by initContext and kept afterwards; onAttach(Activity) checks that a later attach
     * targets the same activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Set only together with the wrapper, so when it is true componentContext is already non-null.
     */
    public boolean contextInjected;

    /**
     * Returns null only when there is no host context and the flag is off; in every other case it
     * returns the wrapper instead of the raw host context.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }

        initContext();
        return componentContext;
    }

    /**
     * Does nothing once the wrapper exists, so repeated attaches keep the first one; the first
     * call needs a non-null super.getContext().
     */
    public final void initContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The unlocked check skips the lock after the first creation, and the locked re-check stops
     * two threads from each building a manager.
     */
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

    /**
     * Sets injected before injecting, so the other overload, which can run during the same attach,
     * does not inject a second time.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            AccountInjector injector = (AccountInjector) generatedComponent();
            // This cast throws ClassCastException for any subclass that is not
            // VerifyTrustedDeviceFragment.
            VerifyTrustedDeviceFragment verifyTrustedDeviceFragment = (VerifyTrustedDeviceFragment) this;
            injector.inject(verifyTrustedDeviceFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // Fails with this message when a wrapper already exists for a different activity, as with
        // a fragment re-attached to a new activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            AccountInjector injector = (AccountInjector) generatedComponent();
            VerifyTrustedDeviceFragment verifyTrustedDeviceFragment = (VerifyTrustedDeviceFragment) this;
            injector.inject(verifyTrustedDeviceFragment);
        }
    }
}
