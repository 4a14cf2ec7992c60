package com.assaabloy.mobilekeys.api.internal.statistics;

import com.assaabloy.mobilekeys.api.internal.SessionTransport;

import java.util.Locale;
import java.util.Map;

/** A reader's APDU failed in a session over the given link, with the SDK's stored configuration at the time. */
public final class ReaderSessionErrorEvent implements StatisticEvent {
    private final SessionTransport transport;
    private final RuntimeException error;
    private final Map<String, String> configuration;

    public ReaderSessionErrorEvent(SessionTransport transport, RuntimeException error, Map<String, String> configuration) {
        this.transport = transport;
        this.error = error;
        this.configuration = configuration;
    }

    public RuntimeException error() {
        return error;
    }

    public Map<String, String> configuration() {
        return configuration;
    }

    @Override
    public String name() {
        return "reader_session_error_" + transport.name().toLowerCase(Locale.ROOT);
    }
}
