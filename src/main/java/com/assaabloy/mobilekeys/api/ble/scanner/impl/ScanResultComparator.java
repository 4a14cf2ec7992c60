/*
 * Orders ScanResults by delegating to BleScanner2.compareResults; a shared INSTANCE avoids
 * creating new comparators.
 */
package com.assaabloy.mobilekeys.api.ble.scanner.impl;

import android.bluetooth.le.ScanResult;

import java.util.Comparator;

final class ScanResultComparator implements Comparator {
   public static final ScanResultComparator INSTANCE = new ScanResultComparator();

   public ScanResultComparator() {
   }

   @Override
   public final int compare(Object first, Object second) {
      // Because the Comparator is raw, any argument that is not a ScanResult fails with a
      // ClassCastException here.
      return BleScanner2.compareResults((ScanResult)first, (ScanResult)second);
   }
}
