package com.selbevia.origo.api;

/** Counters of the string-hiding code of {@link DefaultEventParameters} (plain fields). */
final class SyncSession {
    static int stateFlag;
    static int stateIndex = 1;

    private SyncSession() {
    }
}
