package com.assaabloy.mobilekeys.api.hce;

import android.content.Context;
import android.os.Handler;

import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands the SDK's NFC (HCE) session events to the app's {@link HceConnectionListener}, on the main thread. The SDK
 * side reports each event to {@link #DISPATCHER}, which forwards it to every registered callback.
 */
public final class HceConnectionCallback {
    private static final Set<HceConnectionCallback> REGISTERED = new CopyOnWriteArraySet<>();

    /** Where the SDK reports HCE session events. */
    public static final HceConnectionListener DISPATCHER = new HceConnectionListener() {
        @Override
        public void onHceSessionOpened() {
            for (HceConnectionCallback callback : REGISTERED) {
                callback.post(HceConnectionListener::onHceSessionOpened);
            }
        }

        @Override
        public void onHceSessionInfo(ReaderConnectionInfoType infoType) {
            for (HceConnectionCallback callback : REGISTERED) {
                callback.post(listener -> listener.onHceSessionInfo(infoType));
            }
        }

        @Override
        public void onHceSessionClosed(int reason) {
            for (HceConnectionCallback callback : REGISTERED) {
                callback.post(listener -> listener.onHceSessionClosed(reason));
            }
        }
    };

    private interface Delivery {
        void deliver(HceConnectionListener listener);
    }

    private final Handler handler;
    private volatile HceConnectionListener listener;

    public HceConnectionCallback(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    /** Starts delivering events to {@code listener}. */
    public void registerReceiver(HceConnectionListener listener) {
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
            HceConnectionListener current = listener;
            if (current != null) {
                delivery.deliver(current);
            }
        });
    }
}
