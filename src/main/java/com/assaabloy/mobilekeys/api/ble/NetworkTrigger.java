/*
 * Binds a BleScanner to the OpeningTrigger2 interface: each run passes the reader, opening type
 * and flag unchanged to scanner.openNetwork.
 */
package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.mobilekeys.api.ble.scan.OpeningTrigger2;

final class NetworkTrigger implements OpeningTrigger2 {

    @Override
    public final void run(Reader reader, OpeningType openingType, boolean flag) {
        scanner.openNetwork(reader, openingType, flag);
    }

    private final BleScanner scanner;

    public NetworkTrigger(BleScanner bleScanner) {
        scanner = bleScanner;
    }
}
