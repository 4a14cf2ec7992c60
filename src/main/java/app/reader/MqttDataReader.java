package app.reader;

import app.encoding.MqttEncodeSettings;
import app.trace.MqttTraceCollector;

import java.io.IOException;
import java.io.InputStream;

/** Reads an MQTT payload and writes it to a trace collector as hex, with its length. */
public final class MqttDataReader {
    private final MqttEncodeSettings settings;
    private final InputStream input;

    public MqttDataReader(MqttEncodeSettings settings, InputStream input) {
        this.settings = settings;
        this.input = input;
    }

    public void read(MqttTraceCollector collector) throws IOException {
        int count = 0;
        int b;
        while ((b = input.read()) != -1) {
            if (count < settings.maxBytes) {
                collector.result.append(Character.forDigit(b >> 4, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            count++;
        }
        if (count > settings.maxBytes) {
            collector.result.append("...");
        }
        collector.result.append(" (").append(count).append(" bytes)");
    }
}
