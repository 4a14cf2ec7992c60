/*
 * Abstract activity-level component type that gathers Hilt's ActivityComponent, the view-model
 * factory and fragment component builder entry points, GeneratedComponent and the five app.splash
 * callback interfaces into one type. It has no members of its own. The Hilt ActivityComponent is
 * written out in full because app.di3.ActivityComponent shares its simple name.
 */
package app.di3;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.splash.HidAlertListener;
import app.splash.HostAttachListener;
import app.splash.LoginActivityCallback;
import app.splash.MainActivityCallback;
import app.splash.SplashActivityCallback;

public abstract class AbstractAppComponent implements HostAttachListener, HidAlertListener, LoginActivityCallback, MainActivityCallback, SplashActivityCallback, dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
