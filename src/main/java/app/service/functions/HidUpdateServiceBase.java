package app.service.functions;

import android.app.Service;

import com.jalletia.one.service.HidUpdateService;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Base class for {@link HidUpdateService},
 * implementing {@link GeneratedComponentManager} via a lazily
 * instantiated {@link ServiceComponentManager}, resolved through {@link #generatedComponent()}.
 */
public abstract class HidUpdateServiceBase
        extends Service
        implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Returns the generated component, creating the component manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // The volatile field lets later calls skip the lock once a manager has been published.
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check under the lock keeps racing threads from creating two managers.
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag blocks a second injection; it is not synchronized, so it assumes onCreate runs
        // on one thread.
        if (!injected) {
            injected = true;
            ((HidUpdateComponent) generatedComponent()).injectHidUpdateService((HidUpdateService) this);
        }
        // Dependencies are injected before super.onCreate so they exist for anything it triggers.
        super.onCreate();
    }
}
