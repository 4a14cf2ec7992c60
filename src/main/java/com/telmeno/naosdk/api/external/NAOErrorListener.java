package com.telmeno.naosdk.api.external;

/** Base of every service listener: receives the service's errors. */
public interface NAOErrorListener {
    void onError(NAOERRORCODE errorCode, String message);
}
