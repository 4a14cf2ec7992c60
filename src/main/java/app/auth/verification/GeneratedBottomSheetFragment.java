/*
 * A base bottom sheet dialog fragment that gives Hilt a fragment component, a wrapped context and
 * a view model factory, with a variant chosen at construction deciding which component and
 * fragment types onAttach casts to. generatedComponent builds one FragmentComponentManager lazily
 * under double-checked locking. Both onAttach overloads call super, then build the context wrapper
 * once, and only on the first attach fetch the component. getContext returns null while the
 * superclass has no context, unless isHiltContext was set; otherwise it returns the cached
 * wrapper. Layout inflaters are cloned into a fresh wrapper around the inflater on every call.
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


public abstract class GeneratedBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unsynchronized null check in generatedComponent sees a manager fully
     * built by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * The monitor for creating componentManager; it is final, so every thread locks the same
     * object.
     */
    public final Object lock;
    /**
     * Set on the first attach so the component lookup runs once even if onAttach is called again;
     * nothing here resets it.
     */
    public boolean injected;
    /**
     * Subclasses must match the variant they pass. With 0 the instance must be a
     * BookingTypeSelectionFragment whose component is a ClientFactoryInjector. With any other
     * value it must be an EventTypeSelectionFragment whose component is an
     * AllDayCheckedListenerInjector, or the first attach throws ClassCastException.
     */
    public final int variant;

    public GeneratedBottomSheetFragment(int variant) {
        this.variant = variant;
        // Both branches set the same starting state; the variant first matters in onAttach.
        switch (variant) {
            case 1:
                lock = new Object();
                injected = false;
                break;
            default:
                lock = new Object();
                injected = false;
                break;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Case 0 and default do the same thing: create a single FragmentComponentManager with
        // double-checked locking, then ask it for the component.
        switch (variant) {
            case 0:
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            default:
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
        }
    }

    /**
     * Built lazily from the superclass context and then cached; nothing here clears it, so it
     * keeps the first host context it wrapped.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context; when true,
     * getContext keeps returning the cached wrapper after super.getContext() becomes null.
     */
    public boolean isHiltContext;

    @Override
    public final Context getContext() {
        switch (variant) {
            case 0:
                // Example: after detach super.getContext() is null. With isHiltContext false this
                // returns null; with true it falls through and returns the wrapper built earlier.
                // isHiltContext is only set together with componentContext, so that wrapper is
                // never null here.
                if (super.getContext() == null && !isHiltContext) {
                    return null;
                }
                ensureContextWrapper();
                return componentContext;
            default:
                if (super.getContext() == null && !isHiltContext) {
                    return null;
                }
                ensureContextWrapperVariant();
                return componentContext;
        }
    }

    /**
     * Called from getContext and onAttach; the null check makes every later call a no-op.
     */
    public void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same body as ensureContextWrapper; only the non-zero variant branches call it.
     */
    public void ensureContextWrapperVariant() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        switch (variant){
            case 0:
                // Super runs first, then the wrapper is built, then the one-time lookup;
                // generatedComponent creates the manager on first use.
                super.onAttach(context);
                ensureContextWrapper();
                // injected is set before the casts, so a failed cast is not retried on a later
                // attach.
                if (!injected) {
                    injected = true;
                    // Nothing to inject; the casts only check the component and fragment types.
                    ClientFactoryInjector injector = (ClientFactoryInjector) generatedComponent();
                    BookingTypeSelectionFragment fragment = (BookingTypeSelectionFragment) this;
                }
                break;
            default:
                super.onAttach(context);
                ensureContextWrapperVariant();
                if (!injected) {
                    injected = true;
                    // Nothing to inject; the casts only check the component and fragment types.
                    AllDayCheckedListenerInjector injector = (AllDayCheckedListenerInjector) generatedComponent();
                    EventTypeSelectionFragment fragment = (EventTypeSelectionFragment) this;
                }
                break;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (variant) {
            case 0:
                // A new wrapper is built from the inflater on each call rather than reusing
                // componentContext, so inflated views get a Hilt-aware context.
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
            default:
                inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (variant){
            case 0:
                super.onAttach(activity);
                // A snapshot taken before ensureContextWrapper, so the check compares against a
                // wrapper from an earlier attach. On the first attach it is null and the check
                // passes.
                ViewComponentManager.FragmentContextWrapper wrapperContext = componentContext;
                // Fails when a wrapper already exists and its activity differs from the one now
                // attaching, which happens when the fragment is kept across a new activity.
                Preconditions.checkState(
                        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments "
                                + "should not be retained.");
                ensureContextWrapper();
                if (!injected) {
                    injected = true;
                    // Nothing to inject; the casts only check the component and fragment types.
                    ClientFactoryInjector injector = (ClientFactoryInjector) generatedComponent();
                    BookingTypeSelectionFragment fragment = (BookingTypeSelectionFragment) this;
                }
                break;
            default:
                super.onAttach(activity);
                wrapperContext = componentContext;
                Preconditions.checkState(
                        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments "
                                + "should not be retained.");
                ensureContextWrapperVariant();
                if (!injected) {
                    injected = true;
                    // Nothing to inject; the casts only check the component and fragment types.
                    AllDayCheckedListenerInjector injector = (AllDayCheckedListenerInjector) generatedComponent();
                    EventTypeSelectionFragment fragment = (EventTypeSelectionFragment) this;
                }
                break;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (variant) {
            case 0:
                // Wraps the superclass factory so Hilt can supply view models; both branches are
                // identical.
                return DefaultViewModelFactories.getFragmentFactory(this,
                        super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getFragmentFactory(this,
                        super.getDefaultViewModelProviderFactory());
        }
    }
}
