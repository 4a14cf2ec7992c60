/*
 * Gives its fragment subclass Hilt wiring: a component manager built on first use, a context
 * wrapper that getContext() returns and inflation uses, and a one-time injection step at attach.
 * ensureComponentManager() wraps the base context once and is shared by getContext() and both
 * onAttach overloads, so the wrapper always comes from the first context it saw. The injected flag
 * lets whichever overload runs first do the injection step and makes the other skip it.
 * onAttach(Activity) also rejects an activity other than the one the existing wrapper was made
 * for.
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
 * Hilt base of {@link RecurringBookingsFragment}: one component manager, one context wrapper and
 * one injection check per fragment instance.
 */
public abstract class AvatarFragmentBase extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager generatedComponentCache;
  public final Object componentLock = new Object();
  public boolean contextInitialized;
  public ContextWrapper componentManager;
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check inside componentLock keeps two racing threads from each building one.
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
    // Returns null only before a wrapper can be made; once contextInitialized is true, the wrapper
    // is returned even when the base context is null again.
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
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // Nothing is injected; the casts require generatedComponent() and this to have the named
      // types, and getClass() requires the component to be non-null.
      AvatarFragmentComponent component = (AvatarFragmentComponent) generatedComponent();
      RecurringBookingsFragment fragment = (RecurringBookingsFragment) this;
      component.getClass();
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
    // Fails with this message when a wrapper made for one activity meets a different one.
    Preconditions.checkState(
      componentManager == null
        || FragmentComponentManager.findActivity(componentManager) == activity,
      "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained."
    );
    ensureComponentManager();
    if (!injected) {
      injected = true;
      AvatarFragmentComponent component = (AvatarFragmentComponent) generatedComponent();
      RecurringBookingsFragment fragment = (RecurringBookingsFragment) this;
      component.getClass();
    }
  }
}
