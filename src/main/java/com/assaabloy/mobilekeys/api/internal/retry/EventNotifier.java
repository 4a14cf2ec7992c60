package com.assaabloy.mobilekeys.api.internal.retry;

/** Delivers a task's outcome on the executor it is run on. */
final class EventNotifier implements Runnable {
    private final Event event;

    EventNotifier(Event event) {
        this.event = event;
    }

    @Override
    public void run() {
        event.deliver();
    }
}
