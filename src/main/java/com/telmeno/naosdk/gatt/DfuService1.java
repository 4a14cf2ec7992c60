package com.telmeno.naosdk.gatt;

/** Second-to-fifth DFU service slot, see {@link DfuService}. */
public class DfuService1 extends DfuService
{
}
