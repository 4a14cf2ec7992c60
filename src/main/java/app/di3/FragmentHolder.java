/*
 * Fragment component builder. fragment() ignores the Fragment and returns this. Each build() call
 * creates a new MemberInjector from the app component and the parent ActivityInjector, and that
 * injector later asks the parent for view-model factories.
 */
package app.di3;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class FragmentHolder implements FragmentComponentBuilder {
    public final AppComponentImpl appComponent;
    public final ActivityInjector parentComponent;

    public FragmentHolder(AppComponentImpl appComponent, ActivityComponent activityComponent, ActivityInjector parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public FragmentHolder fragment(Fragment fragment) {
        return this;
    }

    @Override
    public MemberInjector build() {
        return new MemberInjector(appComponent, parentComponent);
    }
}
