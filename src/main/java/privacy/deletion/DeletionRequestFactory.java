package privacy.deletion;

import android.adservices.measurement.DeletionRequest;

/**
 * Creates a DeletionRequest.Builder without keeping it.
 */
public final class DeletionRequestFactory {
    /**
     * Building the request has no lasting effect, since the builder is dropped at once and nothing
     * is returned.
     */
    public static void createDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }
}
