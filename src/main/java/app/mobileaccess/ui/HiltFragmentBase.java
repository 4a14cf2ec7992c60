/*
 * Adds Hilt support to a fragment: a lazily built component manager, a wrapped context, a Hilt
 * view-model factory and one-time field injection. Each attach path builds the context wrapper
 * first, then fetches the component and injects the fragment; the injected flag keeps repeat
 * attaches from injecting twice. getContext and the layout inflater both hand out the wrapped
 * context.
 */
package app.mobileaccess.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.callbacks.AnalyticsBaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends AnalyticsBaseFragment implements GeneratedComponentManager {
	public ViewComponentManager.FragmentContextWrapper componentContext;
	public boolean contextInjected;
	/**
	 * Double-checked with componentLock in generatedComponent; volatile lets a thread that skips
	 * the lock still see the finished manager.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	@Override
	public final Context getContext() {
		// Before the first attach both checks hold and null is returned; once contextInjected is
		// true, the wrapper is returned even after super.getContext() turns null.
		if (super.getContext() == null && !this.contextInjected) {
			return null;
		}
		ensureComponentContext();
		return this.componentContext;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public final void ensureComponentContext() {
		if (this.componentContext == null) {
			Context context = super.getContext();
			this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
			// Records whether the getContext fix is disabled; true makes getContext keep returning
			// the wrapper after detach.
			this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentContext();
		// The cast to MobileAccessFragment makes any other subclass throw ClassCastException here.
		if (!this.injected) {
			this.injected = true;
			((QrFragmentInjector) generatedComponent()).inject((MobileAccessFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		Context context = this.componentContext;
		// A first attach has no wrapper yet and passes; re-attaching under a different Activity
		// throws IllegalStateException.
		Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentContext();
		if (!this.injected) {
			this.injected = true;
			((QrFragmentInjector) generatedComponent()).inject((MobileAccessFragment) this);
		}
	}
}
