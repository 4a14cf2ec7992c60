package app.service.functions;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.jalletia.one.service.JalletiaFirebaseMessagingService;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Base class for {@link JalletiaFirebaseMessagingService},
 * implementing {@link GeneratedComponentManager} via a lazily
 * instantiated {@link ServiceComponentManager}, resolved through {@link #generatedComponent()}.
 */
public abstract class FirebaseMessagingServiceBase
        extends FirebaseMessagingService
        implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Returns the generated component, creating the component manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists; volatile makes a manager
        // published by another thread fully visible here.
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so two threads racing past the first check create
                // only one manager.
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Guards against injecting twice if onCreate runs again on the same instance; the flag is
        // not synchronized, so this assumes onCreate is called on one thread.
        if (!injected) {
            injected = true;
            ((JalletiaMessagingComponent) generatedComponent())
                    .inject2((JalletiaFirebaseMessagingService) this);
        }
        // Injection happens before super.onCreate so fields are ready for anything the superclass
        // triggers.
        super.onCreate();
    }
}
