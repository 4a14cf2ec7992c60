/*
 * Forwards an activity result to ResultCallback as a string map; the cast checks only that it is a
 * Map.
 */
package app.ui

import app.splash.ResultCallback
import androidx.activity.result.ActivityResultCallback

class MapResultCallback(val callback: ResultCallback) : ActivityResultCallback<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        callback(result as Map<String, String?>)
    }
}
