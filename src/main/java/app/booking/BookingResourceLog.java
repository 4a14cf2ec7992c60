/*
 * Lazy log message for a Resource, built only when invoke runs. messageType 0 prints the whole
 * resource for confirmBooking; any other value prints just its error code.
 */
package app.booking;

import com.jalletia.common.model.Resource;

import kotlin.jvm.functions.Function0;

public final class BookingResourceLog implements Function0 {
    public final int messageType;
    public final Resource resource;

    public BookingResourceLog(Resource resource, int i) {
        this.messageType = i;
        this.resource = resource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: messageType 1 or -3 both take the default branch.
        switch (this.messageType) {
            case 0:
                return "confirmBooking: resource = " + this.resource;
            default:
                return "Error code: " + this.resource.getErrorCode();
        }
    }
}
