package com.assaabloy.mobilekeys.api.internal.hce

import android.os.Handler

/**
 * Factory used to create new [Handler] instances.
 */
object HandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return  Handler()
    }
}
