package com.telmeno.naosdk.api.external;

/** State of an engine task, reported to an ITaskEventCallback. */
public enum NAOTASKEVENTSTATE {
}
