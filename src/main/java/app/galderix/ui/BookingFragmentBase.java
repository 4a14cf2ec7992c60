/*
 * Hilt wiring for GalderixCancellationFragment, with no members injected. generatedComponent()
 * builds its FragmentComponentManager on first use, and ensureComponentManager() wraps the first
 * base context, which getContext() then keeps returning. Both onAttach overloads call
 * ensureComponentManager() before the injected check, so the wrapper exists from the first attach
 * on. onAttach(Activity) also checks that the wrapper belongs to the activity being attached.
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

public abstract class BookingFragmentBase extends AnalyticsBaseFragment implements GeneratedComponentManager<Object> {

  /** Component manager, created lazily on the first generatedComponent() call. */
  public volatile FragmentComponentManager generatedComponentCache;

  /** Lock object to serialise generation of the component manager. */
  public final Object componentLock = new Object();

  /** When set, getContext() returns the wrapper even while the base context is null. */
  public boolean contextInitialized;

  /** Context wrapper returned by getContext(). */
  public ContextWrapper componentManager;

  /** Injection flag to ensure injection runs only once. */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Checked once without the lock and again inside it, so only one manager is ever assigned per
    // fragment.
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
    // Returns null before attach; with contextInitialized set, the wrapper stays available after
    // the base context becomes null.
    if (super.getContext() == null && !contextInitialized) return null;

    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass's default factory to Hilt, whose result is the factory used when no
    // other factory is given.
    return DefaultViewModelFactories.getFragmentFactory(
      this, super.getDefaultViewModelProviderFactory()
    );
  }

  /** Lazily wraps the base context with a Hilt Android context wrapper. */
  public final void ensureComponentManager() {
    if (componentManager == null) {
      componentManager
        = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated only alongside the first wrapper, since this block runs only while
      // componentManager is null.
      contextInitialized
        = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // Nothing to inject; the casts only check the component and fragment types.
      AvatarComponent component = (AvatarComponent) generatedComponent();
      GalderixCancellationFragment fragment = (GalderixCancellationFragment) this;
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater
      = super.onGetLayoutInflater(savedInstanceState);
    // The clone inflates views with a fragment-wrapped context instead of the inflater's own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when no wrapper exists yet or the wrapper's activity is the one being attached;
    // otherwise fails with the message.
    Preconditions.checkState(
      componentManager == null
        || FragmentComponentManager.findActivity(componentManager) == activity,
      "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained."
    );
    ensureComponentManager();
    if (!injected) {
      injected = true;
      AvatarComponent component = (AvatarComponent) generatedComponent();
      GalderixCancellationFragment fragment = (GalderixCancellationFragment) this;
      component.getClass();
    }
  }
}
