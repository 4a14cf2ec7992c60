package com.assaabloy.mobilekeys.api.ble.scanning;

import com.assaabloy.mobilekeys.api.ble.OpeningType;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Settings for a connection. Only getLocalName may return null; every other object getter is
 * annotated not-null.
 */
public interface ConnectionParams {
    @Nullable
    String getLocalName();

    @NotNull
    String getServiceName();

    @NotNull
    List<Integer> getCodes();

    @NotNull
    Set<OpeningType> getOpeningTypes();

    int getProtocolVersion();

    @NotNull
    String getLabel();

    @NotNull
    String getDescription();

    int getScanMode();

    int getPollInterval();

    int getRetryCount();

    long getScanTimeout();

    /** Base of the UUIDs of the GATT services the phone serves, one for each of {@link #getCodes()}. */
    @NotNull
    String serviceUuidBase();

    /** Base of the UUIDs of the services' characteristics, one for each of {@link #getCodes()}. */
    @NotNull
    String characteristicUuidBase();

    /** UUID of the notification descriptor of each characteristic. */
    @NotNull
    String descriptorUuid();
}
