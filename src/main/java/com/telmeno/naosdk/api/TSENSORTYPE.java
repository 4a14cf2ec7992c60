package com.telmeno.naosdk.api;

/** Kinds of sensor the positioning engine asks the platform for. */
public enum TSENSORTYPE {
    LOCOS,
    MEMS,
    MEMS_MAGNETO,
    CELLID,
    CELLINFO,
    WIFI,
    BLE,
}
