package app.ui

import app.splash.ActivityStateCallback
import results.ResultHandler

class BooleanResultCallback(val callback: ActivityStateCallback) : ResultHandler {
    override fun onResult(value: Any?) {
        // A non-Boolean or null value throws here.
        callback(value as Boolean)
    }
}
