/*
 * Base fragment that wires a Hilt component into the fragment lifecycle. The component manager is
 * created lazily and shared by generatedComponent and injection. Either onAttach overload builds
 * the wrapped context once, then injects once through the Injector interface. getContext and
 * onGetLayoutInflater hand out that wrapped context, so lookups and inflated views resolve through
 * the component.
 */
package about.ui;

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





/**
 * A Fragment base class for fragments that get their dependencies from Hilt.
 */

public abstract class HiltFragmentBase extends AnalyticsBaseFragment implements GeneratedComponentManager {
  // Holds the manager that creates the component.
  public volatile FragmentComponentManager componentManager;
  // Used to ensure thread-safe access to componentManager.
  public final Object componentLock = new Object();

  // Whether the Fragment getContext() fix is disabled.
  public boolean contextFixDisabled;

  // Holds a reference to the cached wrapped Context that is needed by Hilt.
  public ViewComponentManager.FragmentContextWrapper componentContext;

  // Injected bit
  public boolean injected = false;

  /**
   * A lazy initialization and getter for the component holder.
   */

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field allows a cheap unlocked read, and the second
    // check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With no host context and the fix not disabled, null is returned as a plain fragment would;
    // if the fix is disabled, the cached wrapper is still returned after detach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initComponentContext() {
    // Built only once, so both onAttach overloads and getContext share one wrapper and one reading
    // of the fix flag.
    if (componentContext == null) {
      Context parentContext = super.getContext();
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // The flag guards against double injection when both onAttach overloads run for the same
    // attach.
    if (!injected) {
      injected = true;
      ((Injector) generatedComponent()).inject(((AboutFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the wrapped context makes views inflated by this fragment see the
    // Hilt context, not the bare host context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // Throws if a cached wrapper already belongs to a different activity, meaning the fragment was
    // kept across activity instances.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      ((Injector) generatedComponent()).inject(((AboutFragment) this));
    }
  }
}
