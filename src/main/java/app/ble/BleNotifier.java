package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;

/**
 * BleNotifier is a utility class that is used to send notifications
 * to notify the remote client device of changes to a characteristic's value.
 */
public final class BleNotifier {

    /**
     * Sends a notification to notify the remote client device of a change in the characteristic's value.
     *
     * @param gattServer the GATT server instance
     * @param device the remote client device
     * @param mobileDiagnosticsCharacteristic the characteristic whose value has changed
     * @param data the updated value of the characteristic
     * @return the status code returned by the GATT server for the notification
     */
    public static int sendNotification(BluetoothGattServer gattServer, BluetoothDevice device, BluetoothGattCharacteristic mobileDiagnosticsCharacteristic, byte[] data) {
        // The false argument asks for a notification, not an indication, so the client sends no
        // acknowledgement. The data array is passed as the new value; the returned int is the
        // server's status code, not a delivery confirmation.
        return gattServer.notifyCharacteristicChanged(device, mobileDiagnosticsCharacteristic, false, data);
    }
}
