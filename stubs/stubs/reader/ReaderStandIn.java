/*
 * Stand-in for a BLE door reader. Readers are devices and are not rebuilt here: this plain stand-in
 * only advertises (an address and a signal strength, as a phone at some distance sees it) and answers
 * an opening request with the status byte a reader sends back (1 = success, 2 = rejected). It lets the
 * SDK's scan and opening code run on Robolectric's Bluetooth shadows.
 */
package stubs.reader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

public final class ReaderStandIn {
    public static final byte STATUS_SUCCESS = 1;
    public static final byte STATUS_REJECTED = 2;
    /** Flags AD structure: LE general discoverable, BR/EDR not supported. */
    private static final byte[] ADVERTISEMENT = {2, 0x01, 0x06};

    private final String address;
    private int rssi;
    private boolean accepting = true;

    public ReaderStandIn(String address, int rssi) {
        this.address = address;
        this.rssi = rssi;
    }

    public String getAddress() {
        return address;
    }

    /** The phone moves: the reader is now seen with this signal strength (dBm). */
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /** Whether the reader grants the next openings. */
    public void setAccepting(boolean accepting) {
        this.accepting = accepting;
    }

    /** One advertisement of this reader as the phone's scanner receives it. */
    public ScanResult advertisement() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        return new ScanResult(device, ScanRecord.parseFromBytes(ADVERTISEMENT), rssi,
                SystemClock.elapsedRealtimeNanos());
    }

    /** The reader's answer to an opening request: its status byte. */
    public byte[] respondToOpening() {
        return new byte[] {accepting ? STATUS_SUCCESS : STATUS_REJECTED};
    }
}
