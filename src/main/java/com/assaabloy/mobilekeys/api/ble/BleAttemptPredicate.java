/*
 * Adapts AttemptBlePredicate to ScanConfiguration.Builder.shouldAttemptBle, so each call decides
 * for one reader and opening type whether to attempt BLE; the class has no state, so INSTANCE can
 * be shared.
 */
package com.assaabloy.mobilekeys.api.ble;

final class BleAttemptPredicate implements AttemptBlePredicate {

    @Override
    public final boolean attemptBle(Reader reader, OpeningType openingType) {
        return ScanConfiguration.Builder.shouldAttemptBle(reader, openingType);
    }

    public BleAttemptPredicate() {

    }

    public static final BleAttemptPredicate INSTANCE = new BleAttemptPredicate();
}
