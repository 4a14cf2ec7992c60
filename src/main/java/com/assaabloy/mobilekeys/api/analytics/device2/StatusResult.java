package com.assaabloy.mobilekeys.api.analytics.device2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The auxiliary class to store an intermediate result. */
public final class StatusResult
{
    /** Factory for intermediate results. */
    public static final @NotNull Factory FACTORY = new Factory((byte) 0);
    /** The status code of the operation result. */
    public final int code;
    /** The additional message describing the operation result. */
    public final @Nullable String message;

    /** Constructs a new operation status with the given code and message. */
    public StatusResult(
        int code,
        @Nullable String message)
    {
        this.code = code;
        this.message = message;
    }

    /** The factory class to create intermediate results. */
    public static final class Factory {

        /** Constructs a new factory for instantiating intermediate results. */
        private Factory() {
        }

        public Factory(byte marker) {
            this();
        }

    }

}
