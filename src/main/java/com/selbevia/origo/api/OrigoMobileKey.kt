package com.selbevia.origo.api

import com.assaabloy.mobilekeys.api.MobileKey

/**
 * A mobile key of this device as the Origo wrapper hands it to the app.
 */
class OrigoMobileKey(private val key: MobileKey) {

    /** The key's label, shown with the key. */
    val label: String
        get() = key.label

    /** The key's identifier (its card number). */
    val identifier: String
        get() = key.identifier
}
