/*
 * Immutable record of one beacon observation: a timestamp, a numeric bssid, a signal strength and
 * three text fields, with getters and a toString. The fields are package-visible and final, so
 * classes in this package can read them directly but cannot change them.
 */
package com.telmeno.naosdk.api;


public final class LoggerBeaconData
{
    /*package*/ final long timestamp;
    /*package*/ final long bssid;
    /*package*/ final int rssi;
    /*package*/ final String telemetry;
    /*package*/ final String mac;
    /*package*/ final String ibeacon;
    /**
     * The strings are stored without null checks; StringBuilder.append prints a null one as the
     * text null in toString.
     */
    public LoggerBeaconData(long timestamp, long bssid, int rssi, String telemetry, String mac, String ibeacon)
    {
        this.timestamp = timestamp;
        this.bssid = bssid;
        this.rssi = rssi;
        this.telemetry = telemetry;
        this.mac = mac;
        this.ibeacon = ibeacon;
    }
    public long getBssid()
    {
        return bssid;
    }
    public String getIbeacon()
    {
        return ibeacon;
    }
    public String getMac()
    {
        return mac;
    }
    public int getRssi()
    {
        return rssi;
    }
    public String getTelemetry()
    {
        return telemetry;
    }
    public long getTimestamp()
    {
        return timestamp;
    }

    @Override
    public String toString()
    {
        StringBuilder
            builder = new StringBuilder("LoggerBeaconData{");
        builder.append("timestamp=").append(timestamp).append(",");
        builder.append("bssid=").append(bssid).append(",");
        builder.append("rssi=").append(rssi).append(",");
        builder.append("telemetry=").append(telemetry).append(",");
        builder.append("mac=").append(mac).append(",");
        builder.append("ibeacon=");
        return builder.append(ibeacon).append("}").toString();
    }
}
