/*
 * View-model component builder. savedStateHandle and viewModelLifecycle return this without
 * storing their argument. As a result, the ViewModelFactoryMap from build depends only on
 * appComponent, and the order of the setter calls does not matter.
 */
package app.di3;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ReceiverHolder implements ViewModelComponentBuilder {
    public final AppComponentImpl appComponent;

    public ReceiverHolder(AppComponentImpl appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ReceiverHolder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ReceiverHolder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelFactoryMap build() {
        return new ViewModelFactoryMap(appComponent);
    }
}
