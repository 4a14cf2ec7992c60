/*
 * Service component builder. service() ignores the Service and returns this, and each build() call
 * creates a new MessagingServiceInjector over the app component.
 */
package app.di3;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public final class ServiceHolder implements ServiceComponentBuilder {
    public final AppComponentImpl appComponent;

    public ServiceHolder(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ServiceHolder service(Service service) {
        return this;
    }

    @Override
    public MessagingServiceInjector build() {
        return new MessagingServiceInjector(appComponent);
    }
}
