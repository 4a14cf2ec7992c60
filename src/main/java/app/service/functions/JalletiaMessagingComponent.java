package app.service.functions;

import com.jalletia.one.service.JalletiaFirebaseMessagingService;

/**
 * Injects the dependencies of {@link JalletiaFirebaseMessagingService}.
 */
public interface JalletiaMessagingComponent {
    /**
     * Called from FirebaseMessagingServiceBase.onCreate before the superclass runs.
     */
    void inject2(JalletiaFirebaseMessagingService service);
}
