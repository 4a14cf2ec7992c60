package com.selbevia.origo.api.logger

import android.app.Activity
import id.BaseActivity

/**
 * Tells the user that the server could not be reached, the way the activity reports a lost
 * connection (its connection snackbar or dialog). The screens call it on a CONNECTION_FAILURE.
 */
object ConnectionErrors {

    @JvmStatic
    fun show(activity: Activity) {
        (activity as? BaseActivity)?.checkConnection { }
    }
}
