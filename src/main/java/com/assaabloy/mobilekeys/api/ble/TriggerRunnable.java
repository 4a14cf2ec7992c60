/*
 * Packages a ReaderHandler array as an OpeningTask; running it calls
 * OpeningTriggerMediator.runOpening with that same array, which is kept by reference from
 * construction.
 */
package com.assaabloy.mobilekeys.api.ble;

import com.assaabloy.mobilekeys.api.ble.scan.OpeningTask;
import com.assaabloy.mobilekeys.api.ble.scan.ReaderHandler;

final class TriggerRunnable implements OpeningTask {

    @Override
    public final void run() {
        OpeningTriggerMediator.runOpening(readers);
    }

    private final ReaderHandler[] readers;

    public TriggerRunnable(ReaderHandler[] readerHandlers) {
        readers = readerHandlers;
    }
}
