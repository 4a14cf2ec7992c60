/*
 * Activity component builder returned by ActivityComponent.activityComponentBuilder. activity()
 * ignores the Activity and returns this. Each build() call creates a new ActivityInjector from the
 * app component and the owning retained component.
 */
package app.di3;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityHolder implements ActivityComponentBuilder {
    public final AppComponentImpl appComponent;
    public final ActivityComponent owner;

    public ActivityHolder(AppComponentImpl appComponent, ActivityComponent owner) {
        this.appComponent = appComponent;
        this.owner = owner;
    }

    @Override
    public ActivityHolder activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityInjector build() {
        return new ActivityInjector(appComponent, owner);
    }
}
