package app.login2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.callbacks.AnalyticsBaseFragment;

/**
 * Base for ReLoginFragment. It uses the lazy component and one-time injection scheme, through
 * VerifyInjector.
 */
public abstract class PasswordHiltFragment extends AnalyticsBaseFragment implements jh.b_2 {
    /**
     * Volatile so the double-checked creation publishes safely.
     */
    public volatile gh.e_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * One flag for both onAttach overloads, so injection runs once.
     */
    public boolean injected = false;
    public gh.h_2 componentContext;
    public boolean contextInjected;

    @Override
    public final Context getContext() {
        // Null only while detached and before any wrapper has been made.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }

        initContext();
        return componentContext;
    }

    /**
     * Only the first call builds the wrapper.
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
        // Locked re-check prevents two managers from being created.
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
            // The cast throws unless the component implements VerifyInjector and this instance is
            // a ReLoginFragment.
            VerifyInjector injector = (VerifyInjector) generatedComponent();
            ReLoginFragment reLoginFragment = (ReLoginFragment) this;
            injector.inject(reLoginFragment);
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
        // Fails on re-attach to a different activity than the cached wrapper's.
        jh.c_2.a(contextWrapper == null || gh.e_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            VerifyInjector injector = (VerifyInjector) generatedComponent();
            ReLoginFragment reLoginFragment = (ReLoginFragment) this;
            injector.inject(reLoginFragment);
        }
    }
}
