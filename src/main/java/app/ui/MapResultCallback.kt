package app.ui

import app.splash.ResultCallback
import results.ResultHandler

class MapResultCallback(val callback: ResultCallback) : ResultHandler {
    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Any?) {
        // The cast is unchecked: a map holding other types fails only later, when an entry is used
        // as a String.
        callback(result as Map<String, String?>)
    }
}
