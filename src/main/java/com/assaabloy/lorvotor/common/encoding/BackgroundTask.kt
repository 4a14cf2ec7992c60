/*
 * Runs the given action in an AsyncTask's background step and always returns null.
 */
package com.assaabloy.lorvotor.common.encoding

import android.os.AsyncTask

class BackgroundTask(
    private val action: () -> Unit
) : AsyncTask<Unit, Unit, Any?>() {

    override fun doInBackground(vararg paramas: Unit?): Any? {
        action()
        return null
    }
}
