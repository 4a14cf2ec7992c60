package app.splash

/** Deferred log line: the Bluetooth runtime permissions (Android 12 and later) are being requested. */
class BluetoothPermissionLogMessage : () -> Any? {
    override fun invoke(): Any? = "requestPermissions: BLUETOOTH_ADVERTISE, BLUETOOTH_CONNECT, BLUETOOTH_SCAN"
}
