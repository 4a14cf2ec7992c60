package com.assaabloy.mobilekeys.api.ble.scanning;

import com.assaabloy.mobilekeys.api.ble.Device;

/**
 * A central (reader) connected to the phone's GATT server: its address, its name and whether it has
 * subscribed to the notifications of the served characteristic.
 */
public final class DeviceSession implements Device {
    private final String address;
    private final String name;
    private boolean subscribed;

    public DeviceSession(String address, String name) {
        this.address = address;
        this.name = name;
    }

    @Override
    public String address() {
        return address;
    }

    public String getName() {
        return name;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceSession)) {
            return false;
        }
        DeviceSession session = (DeviceSession) other;
        return address == null ? session.address == null : address.equals(session.address);
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.hashCode();
    }

    @Override
    public String toString() {
        return "DeviceSession(address=" + address + ", name=" + name + ", subscribed=" + subscribed + ")";
    }
}
