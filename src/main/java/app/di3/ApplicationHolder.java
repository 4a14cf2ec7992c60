/*
 * Retained component builder. savedStateHandleHolder returns this without keeping its argument,
 * and build creates a new ActivityComponent over the shared app component.
 */
package app.di3;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ApplicationHolder implements ActivityRetainedComponentBuilder {
    public final AppComponentImpl appComponent;

    public ApplicationHolder(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ApplicationHolder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
    }

    /** Each retained (per-activity, surviving rotation) scope gets its own component. */
    @Override
    public ActivityComponent build() {
        return new ActivityComponent(appComponent);
    }
}
