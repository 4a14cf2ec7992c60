package com.assaabloy.seos.access;

import com.assaabloy.seos.access.domain.Oid;

import java.util.Arrays;

/**
 * Which Seos file a session selects: the global file (GDF), or an application file (ADF) named by its OID,
 * optionally with further OIDs to try, through the plain or the extended select.
 */
public final class Select {

    public enum Type {
        GDF,
        ADF,
        EXTENDED_ADF
    }

    private final Type type;
    private final Oid adfOid;
    private final Oid[] additionalAdfOids;

    private Select(Type type, Oid adfOid, Oid... additionalAdfOids) {
        this.type = type;
        this.adfOid = adfOid;
        this.additionalAdfOids = additionalAdfOids;
    }

    public static Select extendedSelectAdf(Oid adfOid, Oid... additionalAdfOids) {
        return new Select(Type.EXTENDED_ADF, adfOid, additionalAdfOids);
    }

    public Type type() {
        return type;
    }

    public Oid adfOid() {
        return adfOid;
    }

    public Oid[] additionalAdfOids() {
        return Arrays.copyOf(additionalAdfOids, additionalAdfOids.length);
    }
}
