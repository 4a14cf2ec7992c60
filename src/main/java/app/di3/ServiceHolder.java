package app.di3;

/**
 * Holds the application component for service-scope use.
 */
public final class ServiceHolder {
    public final AppComponentImpl appComponent;

    public ServiceHolder(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }
}
