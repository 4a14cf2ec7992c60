/*
 * Callbacks for a BLE scan: start, stop, each ScanResult, timeout and failure.
 */
package app.sensing;

import android.bluetooth.le.ScanResult;

public interface BleScanCallback
{
    void onStart();
    void onStop();
    void onResult(ScanResult result);
    void onTimeout();
    void onFailure();
}
