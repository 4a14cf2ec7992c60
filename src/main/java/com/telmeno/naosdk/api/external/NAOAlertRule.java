/*
 * Immutable alert rule: an integer id, a TALERTRULE type, and integer ids for a region, a region
 * group and a site, with getters and a toString.
 */
package com.telmeno.naosdk.api.external;


public final class NAOAlertRule
{
    /*package*/ final int id;
    /*package*/ final TALERTRULE type;
    /*package*/ final int regionId;
    /*package*/ final int regionGroupId;
    /*package*/ final int siteId;
    /**
     * Values are kept unchecked: ids of any sign are stored as passed, and a null type is stored
     * and later printed as null.
     */
    public NAOAlertRule(int id, TALERTRULE type, int regionId, int regionGroupId, int siteId)
    {
        this.id = id;
        this.type = type;
        this.regionId = regionId;
        this.regionGroupId = regionGroupId;
        this.siteId = siteId;
    }
    public int getId()
    {
        return id;
    }
    public int getRegionGroupId()
    {
        return regionGroupId;
    }
    public int getRegionId()
    {
        return regionId;
    }
    public int getSiteId()
    {
        return siteId;
    }
    public TALERTRULE getType()
    {
        return type;
    }

    @Override
    public String toString()
    {
        // Output lists id, type, regionId, regionGroupId and siteId in that order, separated by
        // commas without spaces.
        StringBuilder
            builder = new StringBuilder("NAOAlertRule{");
        builder.append("id=").append(id).append(",");
        builder.append("type=").append(type).append(",");
        builder.append("regionId=").append(regionId).append(",");
        builder.append("regionGroupId=").append(regionGroupId).append(",");
        builder.append("siteId=");
        return builder.append(siteId).append("}").toString();
    }
}
