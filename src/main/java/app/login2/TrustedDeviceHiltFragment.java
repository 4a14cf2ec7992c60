package app.login2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.callbacks.AnalyticsBaseFragment;

/**
 * Base for ResetPasswordFragment. It uses the lazy component and one-time injection scheme,
 * through TrustedDeviceInjector.
 */
public abstract class TrustedDeviceHiltFragment extends AnalyticsBaseFragment implements jh.b_2 {
    /**
     * Volatile for the double-checked creation in generatedComponent().
     */
    public volatile gh.e_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared flag that keeps injection to once across both attach paths.
     */
    public boolean injected = false;
    public gh.h_2 componentContext;
    public boolean contextInjected;

    @Override
    public final Context getContext() {
        // Null only while detached and before a wrapper exists.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }

        initContext();
        return componentContext;
    }

    /**
     * Only the first call creates the wrapper.
     */
    public final void initContext() {
        if (componentContext == null) {
            componentContext = new gh.h_2(super.getContext(), this);
            contextInjected = dh.a_2.a(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return fh.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Re-checked under the lock so that only one manager is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new gh.e_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            // The cast throws unless the component implements TrustedDeviceInjector and this
            // instance is a ResetPasswordFragment.
            TrustedDeviceInjector injector = (TrustedDeviceInjector) generatedComponent();
            ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) this;
            injector.inject(resetPasswordFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(new gh.h_2(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        gh.h_2 contextWrapper = componentContext;
        // Fails if attached again to another activity, because the wrapper would be stale.
        jh.c_2.a(contextWrapper == null || gh.e_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            TrustedDeviceInjector injector = (TrustedDeviceInjector) generatedComponent();
            ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) this;
            injector.inject(resetPasswordFragment);
        }
    }
}
