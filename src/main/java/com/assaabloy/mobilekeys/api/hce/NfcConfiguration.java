package com.assaabloy.mobilekeys.api.hce;

/**
 * Immutable NFC parameters, made with {@link Builder}. By default NFC is always attempted (never
 * with the screen off), one transaction opens, there is no timeout and no back-off.
 */
public final class NfcConfiguration implements NfcParameters {
    private final AttemptNfcPredicate attemptNfcPredicate;
    private final boolean attemptNfcWithScreenOff;
    private final int numberOfNfcTransactionsNeeded;
    private final int timeout;
    private final long transactionBackOff;

    private NfcConfiguration(Builder builder) {
        this.attemptNfcPredicate = builder.attemptNfcPredicate;
        this.attemptNfcWithScreenOff = builder.attemptNfcWithScreenOff;
        this.numberOfNfcTransactionsNeeded = builder.numberOfNfcTransactionsNeeded;
        this.timeout = builder.timeout;
        this.transactionBackOff = builder.transactionBackOff;
    }

    @Override
    public AttemptNfcPredicate attemptNfcPredicate() {
        return attemptNfcPredicate;
    }

    @Override
    public boolean attemptNfcWithScreenOff() {
        return attemptNfcWithScreenOff;
    }

    @Override
    public int numberOfNfcTransactionsNeeded() {
        return numberOfNfcTransactionsNeeded;
    }

    @Override
    public int timeout() {
        return timeout;
    }

    @Override
    public long transactionBackOff() {
        return transactionBackOff;
    }

    public static final class Builder {
        private AttemptNfcPredicate attemptNfcPredicate = () -> true;
        private boolean attemptNfcWithScreenOff = false;
        private int numberOfNfcTransactionsNeeded = 1;
        private int timeout = 0;
        private long transactionBackOff = 0L;

        public Builder setAttemptNfcPredicate(AttemptNfcPredicate predicate) {
            this.attemptNfcPredicate = predicate;
            return this;
        }

        /** Unsafe: lets a reader open without the user waking the phone. */
        public Builder unsafe_setAttemptNfcWithScreenOff(boolean enabled) {
            this.attemptNfcWithScreenOff = enabled;
            return this;
        }

        public Builder setNumberOfNfcTransactionsNeeded(int count) {
            this.numberOfNfcTransactionsNeeded = count;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setTransactionBackOff(long backOff) {
            this.transactionBackOff = backOff;
            return this;
        }

        public NfcConfiguration build() {
            return new NfcConfiguration(this);
        }
    }
}
