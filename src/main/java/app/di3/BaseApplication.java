/*
 * Application base that owns the app-wide component and injects the app into it once.
 * ApplicationComponentManager builds AppComponentImpl on the first generatedComponent call and
 * returns that same instance afterward. onCreate uses it to call attachApp before the framework
 * onCreate runs.
 */
package app.di3;

import android.app.Application;

import com.jalletia.one.JalletiaApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager component = new ApplicationComponentManager(
        () -> new AppComponentImpl(new ApplicationContextModule(this)));
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.component.generatedComponent();
    }

    @Override // android.app.Application
    public void onCreate() {
        // The flag limits injection to one time per instance. The cast that follows requires the
        // concrete application to be a JalletiaApp; any other subclass throws ClassCastException
        // here.
        if (!this.injected) {
            this.injected = true;
            ((AppComponentInjector) generatedComponent()).attachApp((JalletiaApp) this);
        }
        // This runs after attachApp, so a subclass override that calls super.onCreate first
        // already finds its injected fields filled.
        super.onCreate();
    }
}
