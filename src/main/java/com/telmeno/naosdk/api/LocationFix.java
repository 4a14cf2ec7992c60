/*
 * Holds one immutable location sample (a timestamp, a three-axis position, horizontal accuracy,
 * heading, speed and two status flags), read through getters and a toString. NAOLocationHandle
 * treats a fix whose fields other than speed are all zero or false as no known location.
 */
package com.telmeno.naosdk.api;


public final class LocationFix
{
    /*package*/ final long time;
    /*package*/ final double x;
    /*package*/ final double y;
    /*package*/ final double z;
    /*package*/ final double hrzAccuracy;
    /*package*/ final double heading;
    /*package*/ final double speed;
    /*package*/ final boolean isOnGraph;
    /*package*/ final boolean isIndoor;
    /**
     * Values are stored as given, with no range or unit checks; every field is final, so a fix
     * never changes after construction.
     */
    public LocationFix(long time, double x, double y, double z, double hrzAccuracy, double heading, double speed, boolean isOnGraph, boolean isIndoor)
    {
        this.time = time;
        this.x = x;
        this.y = y;
        this.z = z;
        this.hrzAccuracy = hrzAccuracy;
        this.heading = heading;
        this.speed = speed;
        this.isOnGraph = isOnGraph;
        this.isIndoor = isIndoor;
    }
    public double getHeading()
    {
        return heading;
    }
    public double getHrzAccuracy()
    {
        return hrzAccuracy;
    }
    public boolean getIsIndoor()
    {
        return isIndoor;
    }
    public boolean getIsOnGraph()
    {
        return isOnGraph;
    }
    public double getSpeed()
    {
        return speed;
    }
    public long getTime()
    {
        return time;
    }
    public double getX()
    {
        return x;
    }
    public double getY()
    {
        return y;
    }
    public double getZ()
    {
        return z;
    }

    @Override
    public String toString()
    {
        // Produces LocationFix{time=..,x=..,...,isIndoor=..} in declaration order, with commas and
        // no spaces; the last field gets no trailing comma.
        StringBuilder
            builder = new StringBuilder("LocationFix{");
        builder.append("time=").append(time).append(",");
        builder.append("x=").append(x).append(",");
        builder.append("y=").append(y).append(",");
        builder.append("z=").append(z).append(",");
        builder.append("hrzAccuracy=").append(hrzAccuracy).append(",");
        builder.append("heading=").append(heading).append(",");
        builder.append("speed=").append(speed).append(",");
        builder.append("isOnGraph=").append(isOnGraph).append(",");
        builder.append("isIndoor=");
        return builder.append(isIndoor).append("}").toString();
    }
}
