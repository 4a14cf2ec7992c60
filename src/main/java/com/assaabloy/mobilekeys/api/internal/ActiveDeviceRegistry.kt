package com.assaabloy.mobilekeys.api.internal

import com.assaabloy.mobilekeys.api.ble.Device

/** The reader devices a session is open with: a device is taken once, until it is given back on disconnect. */
class ActiveDeviceRegistry {
    private val active = HashSet<String>()

    /** Takes the device; false when a session with it is already open. */
    @Synchronized
    fun register(device: Device): Boolean = active.add(device.address())

    @Synchronized
    fun isActive(device: Device): Boolean = device.address() in active

    @Synchronized
    private fun remove(device: Device) {
        active.remove(device.address())
    }

    companion object {
        @JvmStatic
        fun unregister(registry: ActiveDeviceRegistry, device: Device?) {
            if (device != null) {
                registry.remove(device)
            }
        }
    }
}
