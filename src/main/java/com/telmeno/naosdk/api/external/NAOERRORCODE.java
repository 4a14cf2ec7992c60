package com.telmeno.naosdk.api.external;

/** Error codes the positioning services report to their listeners. */
public enum NAOERRORCODE {
    GENERIC_ERROR,
}
