package com.assaabloy.mobilekeys.api.internal.statistics;

/** The storage key was rejected by the key store. */
public final class InvalidKeyEvent implements StatisticEvent {
    @Override
    public String name() {
        return "storage_invalid_key";
    }
}
