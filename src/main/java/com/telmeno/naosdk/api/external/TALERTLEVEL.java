package com.telmeno.naosdk.api.external;

/** Level of a button-pressed alert. */
public enum TALERTLEVEL {
}
