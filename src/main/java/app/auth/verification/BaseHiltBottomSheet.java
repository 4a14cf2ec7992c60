/*
 * Base for the three bottom-sheet dialog fragments that take part in Hilt injection; every
 * override switches on kind, and the branches differ only in which init method and injector type
 * they use. Attach wraps the host context once through FragmentComponentManager, builds the
 * component lazily, and injects at most once. getContext and onGetLayoutInflater then hand out
 * Hilt-wrapped contexts. contextWrapper, contextInjected and injected are plain fields shared by
 * all these callbacks, while componentManager is created under componentLock.
 */
package app.auth.verification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;





// kind 0 serves BookingCreditsFragment, 1 CardDetailsFragment, 2 QuickGalderixBookingFragment
public abstract class BaseHiltBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
	/**
	 * Hilt wrapper around the host context. The first init call that finds it null creates it, and
	 * getContext returns it from then on.
	 */
	public ViewComponentManager.FragmentContextWrapper contextWrapper;
	/**
	 * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled at the moment of wrapping. When
	 * true, getContext keeps returning the wrapper even after the fragment's own context has
	 * become null.
	 */
	public boolean contextInjected;
	/**
	 * Built lazily by generatedComponent. It is volatile so that the unlocked null check in the
	 * double-checked pattern sees a fully published manager.
	 */
	public volatile FragmentComponentManager componentManager;
	public final int kind;
	/**
	 * Monitor that guards the one-time creation of componentManager.
	 */
	public final Object componentLock;
	/**
	 * Set before injection in both onAttach overloads, so a repeated attach does not inject a
	 * second time.
	 */
	public boolean injected;

	public BaseHiltBottomSheet(int kind) {
		super();
		// kind is final and picks the branch that every override takes; it must match the concrete
		// subclass, or the casts in onAttach throw ClassCastException.
		this.kind = kind;
		componentLock = new Object();
		injected = false;
	}

	/**
	 * Double-checked locking: the outer check skips the lock once the manager exists, and the
	 * inner check stops two threads that both saw null from each building one. All three branches
	 * do the same thing.
	 */
	@Override
	public final Object generatedComponent() {
		switch (kind) {
			case 0:
				if (componentManager == null) {
					synchronized (componentLock) {
						if (componentManager == null) {
							componentManager = new FragmentComponentManager(this);
						}
					}
				}
				return componentManager.generatedComponent();
			case 1:
				if (componentManager == null) {
					synchronized (componentLock) {
						if (componentManager == null) {
							componentManager = new FragmentComponentManager(this);
						}
					}
				}
				return componentManager.generatedComponent();
			default:
				if (componentManager == null) {
					synchronized (componentLock) {
						if (componentManager == null) {
							componentManager = new FragmentComponentManager(this);
						}
					}
				}
				return componentManager.generatedComponent();
		}
	}

	/**
	 * Returns null only when the fragment has no context and contextInjected is false. Otherwise
	 * it makes sure the wrapper exists and returns it, so callers receive the Hilt context rather
	 * than the raw one.
	 */
	public final Context getContext() {
		switch (kind) {
			case 0:
				if (super.getContext() == null && !contextInjected) {
					return null;
				} else {
					initBookingCreditsComponent();
					return contextWrapper;
				}
			case 1:
				if (super.getContext() == null && !contextInjected) {
					return null;
				} else {
					initCardDetailsComponent();
					return contextWrapper;
				}
			default:
				if (super.getContext() == null && !contextInjected) {
					return null;
				} else {
					initQuickBookingComponent();
					return contextWrapper;
				}
		}
	}

	/**
	 * Wraps the default factory in Hilt's fragment factory so ViewModels requested here can be
	 * built by Hilt. This is identical for every kind.
	 */
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		switch (kind) {
			case 0:
				return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
			case 1:
				return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
			default:
				return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		}
	}

	/**
	 * Creates the wrapper only on the first call, and later calls keep it. In the attach paths it
	 * runs after super.onAttach, so super.getContext() is set when it is wrapped.
	 */
	public void initBookingCreditsComponent() {
		if (contextWrapper == null) {
			contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Same steps as initBookingCreditsComponent; used by the kind 1 branches.
	 */
	public void initCardDetailsComponent() {
		if (contextWrapper == null) {
			contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Same steps as initBookingCreditsComponent; used by every kind other than 0 and 1.
	 */
	public void initQuickBookingComponent() {
		if (contextWrapper == null) {
			contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Order matters. super.onAttach runs first so the init method can wrap the host context, and
	 * generatedComponent runs afterwards. The injected flag keeps injection to one run per
	 * instance.
	 */
	public final void onAttach(Context context) {
		switch (kind) {
			case 0:
				super.onAttach(context);
				initBookingCreditsComponent();
				if (!injected) {
					injected = true;
					// The component must implement BookingCreditsInjector and this must be a
					// BookingCreditsFragment, or these casts throw ClassCastException.
					BookingCreditsInjector injector = (BookingCreditsInjector) generatedComponent();
					BookingCreditsFragment bookingCreditsFragment = (BookingCreditsFragment) this;
					injector.getClass();
				}
				return;
			case 1:
				super.onAttach(context);
				initCardDetailsComponent();
				// Kind 1 passes this fragment, cast to CardDetailsFragment, to the component's
				// FragmentInjector method.
				if (!injected) {
					injected = true;
					((FragmentInjector) generatedComponent()).injectCardDetailsFragment((CardDetailsFragment) this);
				}
				return;
			default:
				super.onAttach(context);
				initQuickBookingComponent();
				if (!injected) {
					injected = true;
					WeeklyOptionsValidation injector = (WeeklyOptionsValidation) generatedComponent();
					QuickGalderixBookingFragment quickGalderixBookingFragment = (QuickGalderixBookingFragment) this;
					injector.getClass();
				}
				return;
		}
	}

	/**
	 * Clones the inflater from super with a new Hilt wrapper around it, so views inflated by this
	 * fragment resolve through Hilt. A fresh wrapper is made on every call instead of reusing
	 * contextWrapper.
	 */
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		switch (kind) {
			case 0: {
				LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
				return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
			}
			case 1: {
				LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
				return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
			}
			default: {
				LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
				return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
			}
		}
	}

	/**
	 * Activity overload of attach. It adds a check before the same wrap-then-inject steps as the
	 * Context overload.
	 */
	public final void onAttach(Activity activity) {
		switch (kind) {
			case 0: {
				super.onAttach(activity);
				ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
				// If a wrapper already exists, the activity found from it must be the one now
				// passed in; otherwise checkState throws with this message. The first attach, with
				// no wrapper yet, always passes.
				Preconditions.checkState(
						contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
						"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
				initBookingCreditsComponent();
				if (!injected) {
					injected = true;
					BookingCreditsInjector injector = (BookingCreditsInjector) generatedComponent();
					BookingCreditsFragment bookingCreditsFragment = (BookingCreditsFragment) this;
					injector.getClass();
				}
				return;
			}
			case 1: {
				super.onAttach(activity);
				ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
				Preconditions.checkState(
						contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
						"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
				initCardDetailsComponent();
				if (!injected) {
					injected = true;
					((FragmentInjector) generatedComponent()).injectCardDetailsFragment((CardDetailsFragment) this);
				}
				return;
			}
			default: {
				super.onAttach(activity);
				ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
				Preconditions.checkState(
						contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
						"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
				initQuickBookingComponent();
				if (!injected) {
					injected = true;
					WeeklyOptionsValidation injector = (WeeklyOptionsValidation) generatedComponent();
					QuickGalderixBookingFragment quickGalderixBookingFragment = (QuickGalderixBookingFragment) this;
					injector.getClass();
				}
				return;
			}
		}
	}
}
