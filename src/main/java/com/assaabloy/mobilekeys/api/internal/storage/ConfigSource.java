package com.assaabloy.mobilekeys.api.internal.storage;

import java.util.Map;

/** The SDK's stored configuration. */
public interface ConfigSource {
    /** The stored values as they are now, for error reports. */
    Map<String, String> snapshot();
}
