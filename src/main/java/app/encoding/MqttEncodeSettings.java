package app.encoding;

/** How an MQTT payload is written out for the trace log: at most maxBytes bytes, in hex. */
public final class MqttEncodeSettings {
    public int maxBytes = 256;
}
