package com.assaabloy.mobilekeys.api;

import com.assaabloy.seos.access.apdu.StatusWord;

/** What an NFC reader session reports along the way, read from the status word of the last response. */
public enum ReaderConnectionInfoType {
    /** Nothing to report: the response completed normally. */
    INFO_NO_INFO,
    /** The reader sent a command of the wrong length. */
    INFO_WRONG_LENGTH,
    /** The reader asked for an application or file the phone does not hold. */
    INFO_FILE_NOT_FOUND,
    /** The response ended with a status word that tells of no known condition. */
    INFO_UNKNOWN;

    public static ReaderConnectionInfoType fromStatusWord(StatusWord word) {
        if (word == null) {
            return INFO_UNKNOWN;
        }
        switch (word) {
            case NO_ERROR:
                return INFO_NO_INFO;
            case WRONG_LENGTH:
                return INFO_WRONG_LENGTH;
            case FILE_NOT_FOUND:
                return INFO_FILE_NOT_FOUND;
            default:
                return INFO_UNKNOWN;
        }
    }
}
