package com.assaabloy.mobilekeys.api.ble.adapter;

import android.os.SystemClock;

import com.assaabloy.mobilekeys.api.internal.scheduler.EventHandler;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Run by the cleanup task: has the devices not seen for a while evicted from the map, as of now. */
public final class ExpiringDeviceMap<T extends BleDeviceInfo> implements EventHandler<Object> {
    private final Map<String, T> devices;
    private final Function1<Long, Unit> evict;

    public ExpiringDeviceMap(Map<String, T> devices, Function1<Long, Unit> evict) {
        this.devices = devices;
        this.evict = evict;
    }

    @Override
    public void handleEvent(Object payload) {
        if (!devices.isEmpty()) {
            evict.invoke(SystemClock.elapsedRealtime());
        }
    }
}
