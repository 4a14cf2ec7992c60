package com.telmeno.naosdk.api;

/** Platform of the device, part of its DeviceInfo. */
public enum TMOBILETYPE {
    MOBILE_ANDROID,
}
