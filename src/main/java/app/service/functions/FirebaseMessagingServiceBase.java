package app.service.functions;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.jalletia.one.service.JalletiaFirebaseMessagingService;

import holders.ComponentHolder;
import managers.AuthInterceptor;

/**
 * Base class for {@link JalletiaFirebaseMessagingService},
 * implementing {@link ComponentHolder} via a lazily
 * instantiated {@link AuthInterceptor}, resolved through {@link #generatedComponent()}.
 */
public abstract class FirebaseMessagingServiceBase
        extends FirebaseMessagingService
        implements ComponentHolder {
    public volatile AuthInterceptor componentManager;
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
                    componentManager = new AuthInterceptor(this);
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
