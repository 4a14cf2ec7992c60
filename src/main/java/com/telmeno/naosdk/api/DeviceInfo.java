/*
 * Holds six device and host-app values that are set once in the constructor and read back through
 * getters. toString lists every field as name=value pairs.
 */
package com.telmeno.naosdk.api;

/**
 * - Immutable description of the device and of the host app.
 */
public final class DeviceInfo
{
    /**
     * The fields are final and package-private, so code in this package can read them directly but
     * nothing can reassign them after construction.
     */
    final TMOBILETYPE mobileType;
    final String deviceName;
    final String deviceIMEI;
    final String httpAgent;
    final String osVersion;
    final String appName;

    /**
     * Stores each argument exactly as given, with no null or format checks, so a null argument
     * becomes a null field.
     */
    public DeviceInfo(
        TMOBILETYPE mobileType,
        String deviceName,
        String deviceIMEI,
        String httpAgent,
        String osVersion,
        String appName)
    {
        this.mobileType = mobileType;
        this.deviceName = deviceName;
        this.deviceIMEI = deviceIMEI;
        this.httpAgent  = httpAgent;
        this.osVersion = osVersion;
        this.appName = appName;
    }

    public String getAppName()
    {
        return appName;
    }

    public String getDeviceIMEI()
    {
        return deviceIMEI;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public String getHttpAgent()
    {
        return httpAgent;
    }

    public TMOBILETYPE getMobileType()
    {
        return mobileType;
    }

    public String getOsVersion()
    {
        return osVersion;
    }

    @Override
    public String toString()
    {
        // Produces, for example, DeviceInfo{mobileType=X,deviceName=phone1,...,appName=demo}. A
        // null field appears as the text null, and the last pair has no trailing comma.
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceInfo");
        sb.append("{");
        sb.append("mobileType").append("=").append(this.mobileType).append(",");
        sb.append("deviceName").append("=").append(this.deviceName).append(",");
        sb.append("deviceIMEI").append("=").append(this.deviceIMEI).append(",");
        sb.append("httpAgent").append("=").append(this.httpAgent).append(",");
        sb.append("osVersion").append("=").append(this.osVersion).append(",");
        sb.append("appName").append("=").append(this.appName);
        sb.append("}");
        return sb.toString();
    }
}
