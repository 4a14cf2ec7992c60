package com.assaabloy.mobilekeys.api.hce;

/**
 * Decides, each time a reader asks, whether an NFC (HCE) transaction may be attempted now; the app
 * supplies it (e.g. only while signed in and with the device unlocked).
 */
public interface AttemptNfcPredicate {
    boolean attemptNfc();
}
