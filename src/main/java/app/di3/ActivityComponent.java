/*
 * Retained-scope component that ApplicationHolder.build creates, one per call. It serves two
 * requests. activityComponentBuilder hands out an ActivityHolder tied to this component, and
 * getActivityRetainedLifecycle returns a lifecycle object that is created lazily and then kept for
 * the life of this component.
 */
package app.di3;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityComponent extends AbstractServiceComponent {
    public final AppComponentImpl appComponent;
    /**
     * DoubleCheck memoizes this provider, so every getActivityRetainedLifecycle call on this
     * component returns the same RetainedLifecycleImpl, created on first use.
     */
    public final Provider<ActivityRetainedLifecycle> presenterProvider;
    /**
     * Passed to each ActivityHolder so that the builders it hands out point back to this retained
     * component.
     */
    public final ActivityComponent self = this;

    public static final class PresenterFactory<T> implements Provider<T> {
        @Override
        public final T get() {
            // This unchecked cast holds only when T is a supertype of RetainedLifecycleImpl, as
            // ActivityRetainedLifecycle is here.
            return (T) new RetainedLifecycleImpl();
        }
    }

    public ActivityComponent(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
        this.presenterProvider = DoubleCheck.provider(new PresenterFactory<>());
    }

    @Override
    public final ActivityHolder activityComponentBuilder() {
        // Each call creates a new holder, and all of them point at this component.
        return new ActivityHolder(this.appComponent, this.self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.presenterProvider.get();
    }
}
