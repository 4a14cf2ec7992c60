package com.assaabloy.mobilekeys.api.internal.statistics;

/** The encrypted storage failed to encrypt or decrypt. */
public final class ErrorEvent2 implements StatisticEvent {
    public enum ErrorKind {
        ENCRYPTION_FAILED,
        DECRYPTION_FAILED
    }

    private final ErrorKind kind;

    public ErrorEvent2(ErrorKind kind) {
        this.kind = kind;
    }

    public ErrorKind kind() {
        return kind;
    }

    @Override
    public String name() {
        return "storage_" + kind.name().toLowerCase(java.util.Locale.ROOT);
    }
}
