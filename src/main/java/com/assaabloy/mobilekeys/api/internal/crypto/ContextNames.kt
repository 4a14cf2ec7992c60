package com.assaabloy.mobilekeys.api.internal.crypto

import android.content.Context

/** Names derived from the app's context. */
object ContextNames {
    /** The file logger's default file name: the app's package name. */
    @JvmStatic
    fun defaultName(context: Context): String = context.packageName
}
