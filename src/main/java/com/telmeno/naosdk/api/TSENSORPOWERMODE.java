package com.telmeno.naosdk.api;

/** Power mode the engine sets on one sensor. */
public enum TSENSORPOWERMODE {
}
