package com.assaabloy.mobilekeys.api.internal.storage;

import java.util.Map;

/** The SDK's stored configuration. */
public interface ConfigSource {
    /** The stored values as they are now, for error reports. */
    Map<String, String> snapshot();

    /** What the endpoint reports of this device and app to the provisioning server. */
    String osVersion();

    String pushProvider();

    boolean bleCapable();

    boolean hceCapable();

    /** Whether the device offers the Open Mobile API (a SIM or embedded secure element), as the server expects it. */
    String openMobileApi();

    String deviceManufacturer();

    String deviceModel();

    String simOperator();

    boolean rootDetected();

    String mobileSdkVersion();

    /** The access token the endpoint was set up with; null before setup. */
    String accessToken();
}
