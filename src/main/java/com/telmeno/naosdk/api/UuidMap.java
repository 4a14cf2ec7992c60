package com.telmeno.naosdk.api;

/** Beacon UUID map of a site, handed from the engine to the BLE sensor. */
public final class UuidMap {
}
