package app.galderix.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.callbacks.AnalyticsBaseFragment;
import componentmanagers.ComponentManager;
import componentmanagers.HiltContextWrapper;
import components.GeneratedComponentManager;
import components.Preconditions;
import contexts.ContextUtils;
import viewmodels.ViewModelFactoryHelper;

/**
 * Same attach and wrapper rules as the other fragment bases, but this one performs a real
 * injection into the details fragment.
 */
public abstract class BookingDetailsFragmentBase extends AnalyticsBaseFragment implements GeneratedComponentManager {

  public volatile ComponentManager generatedComponentCache;
  public final Object componentLock = new Object();
  public boolean contextInitialized;
  public HiltContextWrapper componentManager;
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field so only one manager is ever built.
    if (generatedComponentCache == null) {
      synchronized (componentLock) {
        if (generatedComponentCache == null) {
          generatedComponentCache = new ComponentManager(this);
        }
      }
    }
    return generatedComponentCache.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null before attach unless an earlier wrapper was built over a Hilt context.
    if (super.getContext() == null && !contextInitialized) return null;

    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryHelper.createViewModelFactory(
      this, super.getDefaultViewModelProviderFactory()
    );
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      // Made once; later calls keep this wrapper.
      componentManager = new HiltContextWrapper(super.getContext(), this);
      contextInitialized = ContextUtils.isHiltContext(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    // Both onAttach overloads may run; the flag ensures inject is called only once.
    if (!injected) {
      injected = true;
      ((GalderixInjector) generatedComponent()).inject((GalderixBookingDetailsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to another activity fails, because the kept wrapper belongs to the first one.
    Preconditions.checkState(
      componentManager == null
        || ComponentManager.getActivity(componentManager) == activity,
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
