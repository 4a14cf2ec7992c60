package com.assaabloy.mobilekeys.api.ble;

import android.content.Context;
import android.os.Handler;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands the SDK's reader connection events to the app's {@link ReaderConnectionListener}, on the main thread. The
 * SDK side reports each event to {@link #DISPATCHER}, which forwards it to every registered callback.
 */
public final class ReaderConnectionCallback {
    private static final Set<ReaderConnectionCallback> REGISTERED = new CopyOnWriteArraySet<>();

    /** Where the SDK reports reader connection events. */
    public static final ReaderConnectionListener DISPATCHER = new ReaderConnectionListener() {
        @Override
        public void onReaderConnectionOpened(Reader reader, OpeningType openingType) {
            for (ReaderConnectionCallback callback : REGISTERED) {
                callback.post(listener -> listener.onReaderConnectionOpened(reader, openingType));
            }
        }

        @Override
        public void onReaderConnectionFailed(Reader reader, OpeningType openingType, OpeningStatus openingStatus) {
            for (ReaderConnectionCallback callback : REGISTERED) {
                callback.post(listener -> listener.onReaderConnectionFailed(reader, openingType, openingStatus));
            }
        }

        @Override
        public void onReaderConnectionClosed(Reader reader, OpeningResult openingResult) {
            for (ReaderConnectionCallback callback : REGISTERED) {
                callback.post(listener -> listener.onReaderConnectionClosed(reader, openingResult));
            }
        }
    };

    private interface Delivery {
        void deliver(ReaderConnectionListener listener);
    }

    private final Handler handler;
    private volatile ReaderConnectionListener listener;

    public ReaderConnectionCallback(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    /** Starts delivering events to {@code listener}. */
    public void registerReceiver(ReaderConnectionListener listener) {
        this.listener = listener;
        REGISTERED.add(this);
    }

    /** Stops delivering events; events already posted are dropped. */
    public void unregisterReceiver() {
        REGISTERED.remove(this);
        listener = null;
    }

    private void post(Delivery delivery) {
        handler.post(() -> {
            ReaderConnectionListener current = listener;
            if (current != null) {
                delivery.deliver(current);
            }
        });
    }
}
