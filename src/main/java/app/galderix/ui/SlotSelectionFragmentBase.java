/*
 * Creates the component manager on the first generatedComponent() call, under a lock, and the
 * context wrapper on the first ensureComponentManager() call. getContext() and both onAttach
 * overloads make that call, so they all share one wrapper. The first attach only checks the
 * component and fragment types, and onAttach(Activity) refuses an activity other than the one the
 * wrapper was made for.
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

/**
 * Hilt base of {@link GalderixBookingInstanceListFragment}: one component manager, one context
 * wrapper and one injection pass per fragment instance.
 */
public abstract class SlotSelectionFragmentBase extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager generatedComponentCache;
  public final Object componentLock = new Object();
  public boolean contextInitialized;
  public ContextWrapper componentManager;
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field skips the lock once set, and the re-check inside
    // componentLock stops a second manager from replacing the first.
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
    // Null before any base context exists unless contextInitialized is set; otherwise it returns
    // the wrapper, creating it if needed.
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
      // When Hilt reports its getContext fix disabled for this context, getContext() keeps
      // returning the wrapper even after the base context is null.
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!injected) {
      // Set before the checks, so each instance runs them at most once across both overloads and
      // repeat attaches.
      injected = true;
      SlotSelectionComponent component = (SlotSelectionComponent) generatedComponent();
      GalderixBookingInstanceListFragment fragment = (GalderixBookingInstanceListFragment) this;
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries the fragment-wrapped context into every view it inflates.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper built for one activity cannot serve another, since it is never recreated.
    Preconditions.checkState(
      componentManager == null
        || FragmentComponentManager.findActivity(componentManager) == activity,
      "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained."
    );
    ensureComponentManager();
    if (!injected) {
      injected = true;
      SlotSelectionComponent component = (SlotSelectionComponent) generatedComponent();
      GalderixBookingInstanceListFragment fragment = (GalderixBookingInstanceListFragment) this;
      component.getClass();
    }
  }
}
