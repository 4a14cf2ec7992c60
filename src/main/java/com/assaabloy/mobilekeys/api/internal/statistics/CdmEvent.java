package com.assaabloy.mobilekeys.api.internal.statistics;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;

/** The setup's card-content-management command ran (or failed with a code). */
public final class CdmEvent implements StatisticEvent {
    public final int code;
    public final InternalErrorCode error;

    public CdmEvent(int source) {
        this(source, null);
    }

    public CdmEvent(int code, InternalErrorCode error) {
        this.code = code;
        this.error = error;
    }

    @Override
    public String name() {
        return error == null ? "setup_cdm" : "setup_cdm_failed";
    }
}
