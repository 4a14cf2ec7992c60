package app.di3;

/**
 * Pairs the application component with the activity component that created it.
 */
public final class ActivityHolder {
    public final AppComponentImpl appComponent;
    public final ActivityComponent owner;

    public ActivityHolder(AppComponentImpl appComponent, ActivityComponent owner) {
        this.appComponent = appComponent;
        this.owner = owner;
    }
}
