package app.event.cancellation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.ui.callbacks.AnalyticsBaseFragment;

/**
 * Hilt base for {@link EventDetailsFragment}: wraps the fragment's context and runs the
 * injection step the first time the fragment is attached.
 */
public abstract class HiltFragmentAlt extends AnalyticsBaseFragment implements jh.b_2 {
    public volatile gh.e_2 componentManager;
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public gh.h_2 componentContext;
    public boolean injected = false;

    @Override // jh.b_2
    public final Object generatedComponent() {
        // Volatile field plus two checks: the lock is taken only until the manager exists, and
        // only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new gh.e_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the context was already marked injected.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initHiltContext();
        // The returned context is the wrapper, never the raw host context.
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return fh.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initHiltContext() {
        // Built once; later calls keep the first host's context.
        if (this.componentContext == null) {
            Context context = super.getContext();
            gh.h_2 hiltContextWrapper = new gh.h_2(context, this);
            this.componentContext = hiltContextWrapper;
            // Recorded so getContext can still return the wrapper after the fragment loses its
            // base context.
            this.contextInjected = dh.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        // Injection runs once, even across repeated onAttach calls.
        if (!this.injected) {
            this.injected = true;
            DetailFragment_GeneratedInjector detailFragment_GeneratedInjector =
            (DetailFragment_GeneratedInjector) generatedComponent();
            EventDetailsFragment eventDetailsFragment =
            (EventDetailsFragment) this;
            // This call does nothing with the result; it only fails if the component is null.
            detailFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        gh.h_2 contextWrapper = new gh.h_2(inflater, this);
        // Views inflated by this fragment get the wrapped context.
        return inflater.cloneInContext(contextWrapper);
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = false;
        super.onAttach(activity);
        // True on first attach or when re-attached to the same activity the wrapper was built for.
        if (this.componentContext == null || gh.e_2.b(this.componentContext) == activity) {
            sameActivity = true;
        }
        // Throws with this message when the fragment is attached to a different activity after the
        // wrapper was built.
        jh.c_2.a(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        if (!this.injected) {
            this.injected = true;
            DetailFragment_GeneratedInjector detailFragment_GeneratedInjector =
            (DetailFragment_GeneratedInjector) generatedComponent();
            EventDetailsFragment eventDetailsFragment =
            (EventDetailsFragment) this;
            detailFragment_GeneratedInjector.getClass();
        }
    }
}
