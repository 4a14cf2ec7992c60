/*
 * Hilt wiring for GalderixBookingDetailsFragment: a lazily built component manager, a context
 * wrapper made once from the first base context, and an injection through GalderixInjector the
 * first time either onAttach overload runs. getContext() and both onAttach overloads share
 * ensureComponentManager(), and onAttach(Activity) refuses a second activity once a wrapper
 * exists.
 */
package app.galderix.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import app.ui.callbacks.AnalyticsBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BookingDetailsFragmentBase extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {

  /**
   * Written once under componentLock; volatile so the unlocked read in generatedComponent() sees a
   * complete manager.
   */
  public volatile FragmentComponentManager generatedComponentCache;
  public final Object componentLock = new Object();
  public boolean contextInitialized;
  public ContextWrapper componentManager;
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (generatedComponentCache == null) {
      synchronized (componentLock) {
        if (generatedComponentCache == null) {
          generatedComponentCache = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentCache.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Null before attach, unless contextInitialized was set by an earlier ensureComponentManager()
    // call, in which case the existing wrapper is returned.
    if (super.getContext() == null && !contextInitialized) return null;

    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
      this, super.getDefaultViewModelProviderFactory()
    );
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // True when Hilt's getContext fix is disabled for this context, which keeps getContext()
      // returning the wrapper after the base context is gone.
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    // Runs the injection once per instance, even if both onAttach overloads are called for one
    // attach.
    if (!injected) {
      injected = true;
      ((GalderixInjector) generatedComponent()).inject((GalderixBookingDetailsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is never rebuilt, so a later attach must be to the same activity it was made
    // for.
    Preconditions.checkState(
      componentManager == null
        || FragmentComponentManager.findActivity(componentManager) == activity,
      "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained."
    );
    ensureComponentManager();
    if (!injected) {
      injected = true;
      ((GalderixInjector) generatedComponent()).inject((GalderixBookingDetailsFragment) this);
    }
  }
}
