/*
 * Carries one geofence as seven values fixed at construction: a site id, a name, a code, a float
 * latitude and longitude, an integer radius and a location timeout. Getters read them back and
 * toString lists them. IGPSGeofencingManager.registerGPSGeofences receives a list of these
 * objects.
 */
package com.telmeno.naosdk.api;

/**
 * - Geofence definition: a centre point and a radius, with the site it
 * belongs to.
 */
public final class GeofenceOS
{
    /**
     * Package-private final fields: code in this package can read them, and nothing can reassign
     * them after the constructor.
     */
    final int siteId;
    final String name;
    final String code;
    final float lat;
    final float lon;
    final int radius;
    final int locationTimeout;

    /**
     * Has no range checks, so an out-of-range latitude, a negative radius or a null name is stored
     * unchanged.
     */
    public GeofenceOS(
        int siteId,
        String name,
        String code,
        float lat,
        float lon,
        int radius,
        int locationTimeout)
    {
        this.siteId = siteId;
        this.name = name;
        this.code = code;
        this.lat = lat;
        this.lon = lon;
        this.radius = radius;
        this.locationTimeout = locationTimeout;
    }

    public String getCode()
    {
        return code;
    }

    public float getLat()
    {
        return lat;
    }

    public int getLocationTimeout()
    {
        return locationTimeout;
    }

    public float getLon()
    {
        return lon;
    }

    public String getName()
    {
        return name;
    }

    public int getRadius()
    {
        return radius;
    }

    public int getSiteId()
    {
        return siteId;
    }

    @Override
    public String toString()
    {
        // For siteId 3, name Hall, code H1, lat 1.5, lon 2.25, radius 50 and timeout 10, the
        // result is
        // GeofenceOS{siteId=3,name=Hall,code=H1,lat=1.5,lon=2.25,radius=50,locationTimeout=10}.
        StringBuilder sb = new StringBuilder();
        sb.append("GeofenceOS");
        sb.append("{");
        sb.append("siteId").append("=").append(this.siteId).append(",");
        sb.append("name").append("=").append(this.name).append(",");
        sb.append("code").append("=").append(this.code).append(",");
        sb.append("lat").append("=").append(this.lat).append(",");
        sb.append("lon").append("=").append(this.lon).append(",");
        sb.append("radius").append("=").append(this.radius).append(",");
        sb.append("locationTimeout").append("=").append(this.locationTimeout);
        sb.append("}");
        return sb.toString();
    }
}
