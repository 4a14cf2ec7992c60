/*
 * Forwards an activity result to ActivityStateCallback; a null or non-Boolean result makes the
 * cast throw.
 */
package app.ui

import app.splash.ActivityStateCallback
import androidx.activity.result.ActivityResultCallback

class BooleanResultCallback(val callback: ActivityStateCallback) : ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        callback(value as Boolean)
    }
}
