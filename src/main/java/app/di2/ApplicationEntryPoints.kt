/*
 * Looks up a Hilt entry point of the requested type on the Application that any Context leads to.
 */
package app.di2

import dagger.hilt.EntryPoints

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

import kotlin.jvm.JvmStatic

object ApplicationEntryPoints {

    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T {
        val applicationContext = context.applicationContext
        // The application context is used as it is when it is already an Application; only
        // otherwise are its wrappers peeled off.
        val application = if (applicationContext is Application) {
            applicationContext
        } else {
            // Unwrap context wrappers until the Application is reached
            var baseContext: Context? = applicationContext
            do {
                // A base context that is not a ContextWrapper ends the search with
                // IllegalStateException, so a chain without an Application fails instead of
                // looping.
                if (baseContext !is ContextWrapper) {
                    throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
                }
                baseContext = baseContext.getBaseContext()
            } while (baseContext !is Application)
            baseContext as Application
        }
        return EntryPoints.get(application, entryPoint) as T
    }
}
