package account.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.i1_2;

import app.ui.callbacks.AnalyticsBaseFragment;

/**
 * Base Fragment with Hilt DI support. Same as HiltInjectedFragment but
 * injects through DecryptCallback into AccountFragment.
 */
public abstract class HiltInjectedBaseFragment extends AnalyticsBaseFragment implements jh.b_2 {

    /**
     * Volatile with a lock, so the lazily built component is created once and seen by every
     * thread.
     */
    public volatile gh.e_2 component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new gh.e_2(this);
                }
            }
        }
        return component.generatedComponent();
    }

    public gh.h_2 componentManager;
    public boolean componentContextInitialized;

    @Override
    public final Context getContext() {
        // Null before attach unless the component context was already set up; otherwise it returns
        // the injecting wrapper.
        if (super.getContext() == null && !componentContextInitialized) {
            return null;
        } else {
            initComponentManager();
            return componentManager;
        }
    }

    @Override
    public final i1_2 getDefaultViewModelProviderFactory() {
        return fh.a_2.a(
            this, super.getDefaultViewModelProviderFactory()
        );
    }

    /**
     * Initializes the wrapper once, reading the current base context only on that first call.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = new gh.h_2(super.getContext(), this);
            componentContextInitialized = dh.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // Guards against double injection when both onAttach overloads are called during one
        // attach.
        if (!injected) {
            injected = true;
            // Bridge to DecryptCallback via generatedComponent() (injects into AccountFragment)
            ((DecryptCallback) generatedComponent()).inject((AccountFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated here use the fragment-bound context.
        return cloned.cloneInContext(new gh.h_2(cloned, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        gh.h_2 wrapper = componentManager;
        // Rejects reattaching to another activity, since the wrapper keeps the first one.
        jh.c_2.a(
            wrapper == null || gh.e_2.b(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initComponentManager();
        if (!injected) {
            injected = true;
            // Bridge to DecryptCallback via generatedComponent() (injects into AccountFragment)
            ((DecryptCallback) generatedComponent()).inject((AccountFragment) this);
        }
    }
}
