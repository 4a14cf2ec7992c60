package com.assaabloy.mobilekeys.api.internal

import com.assaabloy.mobilekeys.api.ApiConfiguration

/** Holds the configuration the SDK was initialised with. */
interface ConfigurationProvider {
    fun configuration(): ApiConfiguration
}
