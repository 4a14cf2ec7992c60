package app.device

/** The name this device shows to its user. */
interface DeviceNameWrapper {
    fun getDeviceName(): String
}
