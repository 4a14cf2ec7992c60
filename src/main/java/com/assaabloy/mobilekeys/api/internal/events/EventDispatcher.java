package com.assaabloy.mobilekeys.api.internal.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the SDK's reader-connection events to the app's {@link ReaderConnectionListener}s, on the main thread.
 * One dispatcher per process.
 */
public final class EventDispatcher {
    /** An event that knows which listener callback it is. */
    public interface Event {
        void deliver(ReaderConnectionListener listener);
    }

    private static EventDispatcher instance;

    private final Handler mainHandler;
    private final List<ReaderConnectionListener> listeners = new CopyOnWriteArrayList<>();

    private EventDispatcher(Looper looper) {
        mainHandler = new Handler(looper);
    }

    public static synchronized EventDispatcher getInstance(Context context) {
        if (instance == null) {
            Looper looper = context != null ? context.getMainLooper() : Looper.getMainLooper();
            instance = new EventDispatcher(looper);
        }
        return instance;
    }

    public void addListener(ReaderConnectionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ReaderConnectionListener listener) {
        listeners.remove(listener);
    }

    /** Delivers the event to every listener registered when it runs. */
    public void post(final Event event) {
        mainHandler.post(() -> {
            for (ReaderConnectionListener listener : listeners) {
                event.deliver(listener);
            }
        });
    }
}
