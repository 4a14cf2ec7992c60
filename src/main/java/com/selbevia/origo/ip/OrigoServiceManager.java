package com.selbevia.origo.ip;

import com.telmeno.naosdk.managers.NaoServiceManager;

/**
 * Extends NaoServiceManager without adding members; the constructor only calls the parent
 * constructor.
 */
public final class OrigoServiceManager extends NaoServiceManager {

    public OrigoServiceManager() {
        super();
    }

}
