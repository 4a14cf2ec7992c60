package com.telmeno.naosdk.fota;

/**
 * geographical point
 */
public final class GeoPoint {
    /**
     * Immutable point. Latitude and longitude are doubles and are not range-checked here.
     */
    final double lat;
    final double lng;
    /**
     * Altitude is a short, so values outside -32768..32767 must be clamped or wrapped by the
     * caller before construction.
     */
    final short alt;

    /**
     * constructor
     *
     * @param lat latitude
     * @param lng longitude
     * @param alt altitude
     */
    public GeoPoint(double lat, double lng, short alt) {
        this.lat = lat;
        this.lng = lng;
        this.alt = alt;
    }

    /**
     * altitude
     * @return the altitude
     */
    public short getAlt() {
        return this.alt;
    }

    /**
     * latitude
     * @return the latitude
     */
    public double getLat() {
        return this.lat;
    }

    /**
     * longitude
     * @return the longitude
     */
    public double getLng() {
        return this.lng;
    }

    @Override
    public String toString() {
        StringBuilder     sb =  new StringBuilder();
        sb.append("GeoPoint");
        sb.append("{");
        sb.append("lat=").append(lat);
        sb.append(",");

        sb.append("lng=").append(lng);
        sb.append(",");

        sb.append("alt=").append(alt);
        sb.append("}");

        return sb.toString();
    }
}
