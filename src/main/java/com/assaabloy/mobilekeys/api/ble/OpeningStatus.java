package com.assaabloy.mobilekeys.api.ble;

/** Outcome of an opening attempt as reported by the reader. */
public enum OpeningStatus {
    SUCCESS,
    REJECTED,
    READER_ANTI_PASSBACK,
    TIMED_OUT,
    READER_FAILURE
}
