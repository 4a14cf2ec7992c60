package com.telmeno.naosdk.fota;

/** Beacon configuration data exchanged with the positioning engine. */
public final class BeaconConfMission {
}
