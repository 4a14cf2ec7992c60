package com.telmeno.naosdk.api;

/** A platform sensor as the positioning engine drives it. */
public abstract class ISensorProxy {
    public abstract void start();

    public abstract void stop();

    public abstract void reset();

    public abstract void setPowerMode(TSENSORPOWERMODE powerMode);

    public abstract void setConfigParam(SensorConfigParam param);
}
