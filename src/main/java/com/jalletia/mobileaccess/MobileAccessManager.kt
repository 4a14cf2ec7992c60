/*
 * Holds one process-wide manager whose only state is a configuration. Each sharedInstance read
 * copies that configuration from the companion's sharedConfiguration, and reads throw until
 * sharedConfiguration is set.
 */
package com.jalletia.mobileaccess

import android.content.Context
import app.functions.BusHolder
import app.functions.MobileAccessConfiguration
import app.ui.ConfigLogSupplier

class MobileAccessManager private constructor() {
    /**
     * Set on every sharedInstance read, so it always holds the value sharedConfiguration had at
     * the last read.
     */
    lateinit var configuration: MobileAccessConfiguration

    companion object {
        private var instance: MobileAccessManager? = null
        var sharedConfiguration: MobileAccessConfiguration? = null

        @Suppress("unused")
        val sharedInstance: MobileAccessManager
            get() {
                if (sharedConfiguration == null) throw IllegalArgumentException("Mobile Access Manager requires configuration")
                if (instance == null) {
                    instance = MobileAccessManager()
                    instance!!.configuration = sharedConfiguration!!
                    BusHolder.bus.info(ConfigLogSupplier(1))
                    val context: Context? = instance!!.configuration.contextRef.get()
                } else instance!!.configuration = sharedConfiguration!!
                return instance!!
            }
    }
}
