package com.telmeno.naosdk.fota;

/** Beacon configuration state exchanged with the positioning engine. */
public enum AttributeType {
}
