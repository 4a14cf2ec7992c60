package app.service.functions;

import android.net.http.SslCertificate;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log message lazily, selected by {@code kind}.
 */
public final class CertificateLambda implements Function0 {
    public final Object value;
    public final int kind;

    /**
     * Creates the bridge.
     *
     * @param value captured value.
     * @param kind  selects the message to build.
     */
    public CertificateLambda(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Object itCapture = this.value;
        switch (kind) {
            case 0:
                final RemoteMessage message = (RemoteMessage) itCapture;
                // getNotification may return null, which concatenates as "null" rather than
                // throwing.
                return "processMessage: notification = " + message.getNotification();
            case 1:
                final SslCertificate certificate = (SslCertificate) itCapture;
                return "certificate: " + certificate;
            default:
                final String[] jsonList = (String[]) itCapture;
                // Concatenating an array prints its type and hash code, not its elements.
                return "getParcelableListExtra2: jsonList = " + jsonList;
        }
    }
}
