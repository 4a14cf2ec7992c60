/*
 * Immutable description of one geofence region: integer region, site, building and group ids, plus
 * code, name, category and group-code strings. NAOGeofencingHandle.getGeofenceData hands it out,
 * and returns null when the service or its context is missing or the lookup throws.
 */
package com.telmeno.naosdk.api.external;


public final class NAOGeofenceData
{
    /*package*/ final int regionId;
    /*package*/ final String code;
    /*package*/ final int siteId;
    /*package*/ final int buildingId;
    /*package*/ final String name;
    /*package*/ final String category;
    /*package*/ final int groupId;
    /*package*/ final String groupCode;
    /**
     * Each argument is stored as given, with no check that ids are positive or that strings are
     * non-null.
     */
    public NAOGeofenceData(int regionId, String code, int siteId, int buildingId, String name, String category, int groupId, String groupCode)
    {
        this.regionId = regionId;
        this.code = code;
        this.siteId = siteId;
        this.buildingId = buildingId;
        this.name = name;
        this.category = category;
        this.groupId = groupId;
        this.groupCode = groupCode;
    }
    public int getBuildingId()
    {
        return buildingId;
    }
    public String getCategory()
    {
        return category;
    }
    public String getCode()
    {
        return code;
    }
    public String getGroupCode()
    {
        return groupCode;
    }
    public int getGroupId()
    {
        return groupId;
    }
    public String getName()
    {
        return name;
    }
    public int getRegionId()
    {
        return regionId;
    }
    public int getSiteId()
    {
        return siteId;
    }

    @Override
    public String toString()
    {
        // Produces NAOGeofenceData{regionId=..,code=..,...,groupCode=..} in declaration order,
        // with commas and no spaces; a null string prints as null.
        StringBuilder
            builder = new StringBuilder("NAOGeofenceData{");
        builder.append("regionId=").append(regionId).append(",");
        builder.append("code=").append(code).append(",");
        builder.append("siteId=").append(siteId).append(",");
        builder.append("buildingId=").append(buildingId).append(",");
        builder.append("name=").append(name).append(",");
        builder.append("category=").append(category).append(",");
        builder.append("groupId=").append(groupId).append(",");
        builder.append("groupCode=");
        return builder.append(groupCode).append("}").toString();
    }
}
