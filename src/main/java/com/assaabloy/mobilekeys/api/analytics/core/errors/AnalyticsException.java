package com.assaabloy.mobilekeys.api.analytics.core.errors;

import org.jetbrains.annotations.Nullable;

/** The exception thrown by the analytics module. */
public final class AnalyticsException extends Exception
{

    /** Instantiates the class with the given error message and cause. */
    public AnalyticsException(
        @Nullable String message,
        @Nullable Throwable cause)
    {
        super(message, cause);
    }

}
