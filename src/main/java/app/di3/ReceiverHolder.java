package app.di3;

public final class ReceiverHolder {
    public final AppComponentImpl appComponent;

    /**
     * The activity component argument is accepted but only the app component is kept.
     */
    public ReceiverHolder(AppComponentImpl appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
    }
}
