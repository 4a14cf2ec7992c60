/*
 * Builds Paho MQTT connection options from a server URI and optional credentials, then picks a
 * socket factory by the URI scheme. Fixed limits are applied first, and credentials are set only
 * when non-empty. For tcp, ws and unknown schemes the options are returned as they are. For ssl
 * and wss, a socket factory from a freshly initialized SSL context is attached. That branch also
 * replaces the process-wide default socket factory for HttpsURLConnection, which affects every
 * later HTTPS connection in the process.
 */
package app.net2;

import com.telmeno.helpers.Log;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

import java.net.URI;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public abstract class SocketConfigFactory {
    public static final class TrustAllManager implements TrustManager, X509TrustManager {
        @Override
        public final X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        @Override
        public final void checkServerTrusted(final X509Certificate[] chain, final String authType) {
        }

        @Override
        public final void checkClientTrusted(final X509Certificate[] chain, final String authType) {
        }
    }

    public static MqttConnectOptions createConfig(final String serverUri, final String userName, final String password) {
        // URI.create throws IllegalArgumentException on a malformed string, and a URI without a
        // scheme gives a null scheme, which makes the string switch below throw
        // NullPointerException.
        final URI uri = URI.create(serverUri);
        final MqttConnectOptions socketConfig = new MqttConnectOptions();
        // Allows at most 50 unacknowledged messages in flight, with a 30-second connect timeout
        // (Paho counts it in seconds).
        socketConfig.setMaxInflight(50);
        socketConfig.setConnectionTimeout(30);
        socketConfig.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1);
        // Empty strings mean no credentials; a null userName or password throws
        // NullPointerException here instead.
        if (!userName.isEmpty()) {
            socketConfig.setUserName(userName);
        }
        if (!password.isEmpty()) {
            socketConfig.setPassword((char[])password.toCharArray().clone());
        }
        switch (uri.getScheme()) {
            case "tcp":
            // tcp and ws fall through into default, so they and any unlisted scheme get Paho's
            // plain socket handling.
            case "ws": {}
            default: {
                return socketConfig;
            }
            case "ssl":
            case "wss": {
                SSLContext instance = null;
                try {
                    instance = SSLContext.getInstance("SSL");
                    // Null key and trust managers make init use the JSSE defaults, so peers are
                    // checked against the platform trust store.
                    instance.init(null, null, new SecureRandom());
                    HttpsURLConnection.setDefaultSSLSocketFactory(instance.getSocketFactory());
                }
                catch (Exception ex) {
                    Log.alwaysError("CertHostTruster", "Unable to initialize the SSL context for HTTPS connections." + ex);
                }
                SSLContext socketContext = null;
                try {
                    final SSLContext context = SSLContext.getInstance("SSL");
                    context.init(null, null, new SecureRandom());
                    socketContext = context;
                }
                catch (Exception ex2) {
                    Log.alwaysError("CertHostTruster", "Unable to initialize the SSL context for the socket connection." + ex2);
                }
                socketConfig.setSocketFactory(socketContext.getSocketFactory());
                return socketConfig;
            }
        }
    }
}
