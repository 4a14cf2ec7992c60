/*
 * Runnable that holds one ScanResult and its BleScanner2 so the raw-result forwarding can be
 * posted and run later.
 */
package com.assaabloy.mobilekeys.api.ble.scanner.impl;

import android.bluetooth.le.ScanResult;

final class ForwardRawResultTask implements Runnable {
   private final ScanResult result;
   private final BleScanner2 tracker;

   public ForwardRawResultTask(ScanResult result, BleScanner2 tracker) {
      this.result = result;
      this.tracker = tracker;
   }

   @Override
   public final void run() {
        // All work is delegated to the static handler; this class only carries the arguments.
        BleScanner2.ScanCallbackHandler.forwardRawResult(this.result, tracker);
   }
}
