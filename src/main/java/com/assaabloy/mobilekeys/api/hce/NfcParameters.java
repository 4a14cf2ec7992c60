package com.assaabloy.mobilekeys.api.hce;

/**
 * How the NFC (HCE) service behaves: whether a transaction may be attempted now and with the
 * screen off, how many transactions one opening needs, the session timeout (0 or less: none) and
 * the back-off before the service may be activated again. Written by P14 for the owner P06.
 */
public interface NfcParameters {
    AttemptNfcPredicate attemptNfcPredicate();

    boolean attemptNfcWithScreenOff();

    int numberOfNfcTransactionsNeeded();

    int timeout();

    long transactionBackOff();
}
