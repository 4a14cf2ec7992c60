package com.telmeno.naosdk.api;

/** Platform connectivity handed to the engine. */
public abstract class IConnectivityHelper {
}
