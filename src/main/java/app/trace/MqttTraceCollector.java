package app.trace;

/** Collects the trace text of one MQTT payload. */
public final class MqttTraceCollector {
    public final StringBuilder result = new StringBuilder();
}
