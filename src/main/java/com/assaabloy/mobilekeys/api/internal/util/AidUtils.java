package com.assaabloy.mobilekeys.api.internal.util;

import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.apdu.StatusWord;
import com.assaabloy.seos.access.util.SeosConstants;

import java.util.Arrays;

/** The applet identifiers a reader may select on this device: the Seos applet's and its file system's. */
public final class AidUtils {

    private AidUtils() {
    }

    public static boolean isSupportedAid(byte[] aid) {
        return aid != null && aid.length > 0
                && (Arrays.equals(aid, SeosConstants.getSeosAppletAid())
                || Arrays.equals(aid, SeosConstants.getSeosFileSystemAppletAid()));
    }

    /** The answer to a reader's selection of the AID: success for a supported AID, file not found otherwise. */
    public static ApduResult selectResponse(byte[] aid) {
        StatusWord status = isSupportedAid(aid) ? StatusWord.NO_ERROR : StatusWord.FILE_NOT_FOUND;
        return new ApduResult(status.toBytes());
    }
}
