/*
 * Opens a URL in another app through an ACTION_VIEW intent and logs rather than throws when this
 * fails. openUrl resolves a fragment's context and passes it to startUrlIntent, which reports
 * success as a Boolean.
 */
package app.log

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import mu.KotlinLogging

/**
 * Top-level logger shared by both functions in this file.
 */
@JvmField
val log = KotlinLogging.logger {}

fun openUrl(fragment: Fragment, url: String) {
    try {
        startUrlIntent(fragment.requireContext(), url)
    } catch (e: IllegalStateException) {
        log.warn(e, DetachedFragmentUrlMessage(url, 0))
    }
}

fun startUrlIntent(context: Context, url: String): Boolean {
    log.debug(OpenUrlMessage(url, 0))
    
    return try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()))
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        true
    } catch (e: Exception) {
        log.warn(e) { "openUrlExternally: Failed to open \"$url\"." }
        false
    }
}
