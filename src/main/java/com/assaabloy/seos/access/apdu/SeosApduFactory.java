package com.assaabloy.seos.access.apdu;

/**
 * Builds the plain (not yet secured) ISO 7816-4 APDUs that Seos commands start from.
 */
public final class SeosApduFactory {

    private static final byte CLA_ISO = 0x00;
    private static final byte INS_SELECT = (byte) 0xA4;
    private static final byte INS_GENERAL_AUTHENTICATE = (byte) 0x87;
    private static final byte INS_SELECT_WITH_PRIVACY = (byte) 0xA5;
    private static final byte SELECT_ROOT = 0x00;
    private static final byte SELECT_BY_NAME = 0x04;
    private static final byte FIRST_OR_ONLY = 0x00;
    private static final byte NO_ALGORITHM_INFO = 0x00;
    private static final Byte MAX_LE = (byte) 0x00;

    private SeosApduFactory() {
    }

    /** SELECT by DF name (application identifier), asking for the full response. */
    public static ApduCommand selectAidCommand(byte[] aid) {
        return new ApduCommand(CLA_ISO, INS_SELECT, SELECT_BY_NAME, FIRST_OR_ONLY, aid, MAX_LE);
    }

    /** GENERAL AUTHENTICATE of the ECC key exchange in terminal mode, for the given key reference; data is set by the caller. */
    public static ApduCommand generalAuthenticateEccTerminalMode(byte keyReference) {
        return new ApduCommand(CLA_ISO, INS_GENERAL_AUTHENTICATE, NO_ALGORITHM_INFO, keyReference, MAX_LE);
    }

    /** SELECT of the global data file (the root of the Seos file system), without data. */
    public static ApduCommand selectGdfCommand() {
        return new ApduCommand(CLA_ISO, INS_SELECT, SELECT_ROOT, FIRST_OR_ONLY, MAX_LE);
    }

    /** SELECT of a Seos file by its OIDs (none for the global file), answered under the privacy keys. */
    public static ApduCommand selectWithPrivacyCommand(byte p2, byte[] oids) {
        return new ApduCommand(CLA_ISO, INS_SELECT_WITH_PRIVACY, SELECT_BY_NAME, p2, oids, MAX_LE);
    }

    /** GENERAL AUTHENTICATE with the given algorithm and key reference and its dynamic authentication data. */
    public static ApduCommand generalAuthenticate(byte algorithmId, byte keyReference, byte[] data) {
        return new ApduCommand(CLA_ISO, INS_GENERAL_AUTHENTICATE, algorithmId, keyReference, data, MAX_LE);
    }
}
