/*
 * Immutable configuration entry that pairs a sensor id and TSENSORTYPE with two integer delays,
 * read through getters and a toString.
 */
package com.telmeno.naosdk.api;


public final class SensorConfigParam
{
    /*package*/ final long id;
    /*package*/ final TSENSORTYPE type;
    /*package*/ final int delayUp;
    /*package*/ final int delayDown;
    /**
     * Nothing is checked: zero or negative delays are kept as passed, and a null type prints as
     * null.
     */
    public SensorConfigParam(long id, TSENSORTYPE type, int delayUp, int delayDown)
    {
        this.id = id;
        this.type = type;
        this.delayUp = delayUp;
        this.delayDown = delayDown;
    }
    public int getDelayDown()
    {
        return delayDown;
    }
    public int getDelayUp()
    {
        return delayUp;
    }
    public long getId()
    {
        return id;
    }
    public TSENSORTYPE getType()
    {
        return type;
    }

    @Override
    public String toString()
    {
        StringBuilder
            builder = new StringBuilder("SensorConfigParam{");
        builder.append("id=").append(id).append(",");
        builder.append("type=").append(type).append(",");
        builder.append("delayUp=").append(delayUp).append(",");
        builder.append("delayDown=");
        return builder.append(delayDown).append("}").toString();
    }
}
