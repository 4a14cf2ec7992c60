package com.assaabloy.seos.access.util;

import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.HexUtils;

/**
 * Identifiers of the Seos applets and the root OID of the Seos object tree. Like the curve OID and issuer id
 * of AkeCertificate, their values are among the hidden literals of this tree and stay empty here.
 */
public final class SeosConstants {

    private static final byte[] SEOS_APPLET_AID = HexUtils.toBytes("");
    private static final byte[] SEOS_FILE_SYSTEM_APPLET_AID = HexUtils.toBytes("");
    private static final byte[] SEOS_ROOT_OID = HexUtils.toBytes("");

    private SeosConstants() {
    }

    public static byte[] getSeosAppletAid() {
        return ArrayUtils.copy(SEOS_APPLET_AID);
    }

    public static byte[] getSeosFileSystemAppletAid() {
        return ArrayUtils.copy(SEOS_FILE_SYSTEM_APPLET_AID);
    }

    public static byte[] getSeosRootOid() {
        return ArrayUtils.copy(SEOS_ROOT_OID);
    }
}
