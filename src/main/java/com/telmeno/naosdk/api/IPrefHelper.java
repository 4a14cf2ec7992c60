package com.telmeno.naosdk.api;

/** Platform preferences handed to the engine. */
public abstract class IPrefHelper {
}
