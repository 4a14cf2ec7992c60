package app.di3;

import presenter.Presenter;

import provider.Provider;

import providerutil.ProviderFactory;

import viewmodel.ActivityPresenter;

public final class ActivityComponent extends AbstractServiceComponent {
    public final AppComponentImpl appComponent;
    public final Provider<Presenter> presenterProvider;
    public final ActivityComponent self = this;

    public static final class PresenterFactory<T> implements Provider<T> {
        @Override
        public final T get() {
            // Each get() on the factory builds a new ActivityPresenter; any reuse comes from the
            // provider wrapper.
            return (T) new ActivityPresenter();
        }
    }

    public ActivityComponent(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
        // The presenter provider is built once per component, in the constructor.
        this.presenterProvider = ProviderFactory.provider(new PresenterFactory<>());
    }

    @Override
    public final ActivityHolder getHolder() {
        // A new holder is returned on every call, carrying this component as owner.
        return new ActivityHolder(this.appComponent, this.self);
    }

    @Override
    public final Presenter getPresenter() {
        return this.presenterProvider.get();
    }
}
