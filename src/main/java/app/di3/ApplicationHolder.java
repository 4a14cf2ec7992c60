package app.di3;

/**
 * Holds the application component for code that needs only app scope.
 */
public final class ApplicationHolder {
    public final AppComponentImpl appComponent;

    public ApplicationHolder(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }
}
