package app.di3;

public final class FragmentHolder {
    public final AppComponentImpl appComponent;
    public final ActivityInjector parentComponent;

    /**
     * The activity component argument is not stored; only the app and parent components are kept.
     */
    public FragmentHolder(AppComponentImpl appComponent, ActivityComponent activityComponent, ActivityInjector parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }
}
