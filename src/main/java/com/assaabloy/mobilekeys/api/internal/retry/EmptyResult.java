package com.assaabloy.mobilekeys.api.internal.retry;

/** The outcome of a task nobody waits for. */
public final class EmptyResult implements Event {
    @Override
    public void deliver() {
    }
}
