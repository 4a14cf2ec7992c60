package com.telmeno.naosdk.api.external;

/** Power mode of a positioning service client. */
public enum TPOWERMODE {
    LOW,
    HIGH,
}
