package com.assaabloy.mobilekeys.api;

/** A step of a running transaction (a key issued, updated or revoked, the endpoint torn down). */
public final class ProgressEvent {
    private final ProgressType progressType;

    public ProgressEvent(ProgressType progressType) {
        this.progressType = progressType;
    }

    public ProgressType progressType() {
        return progressType;
    }
}
