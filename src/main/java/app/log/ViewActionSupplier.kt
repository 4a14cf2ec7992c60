/*
 * Runs one of two actions when invoked, chosen by kind: kind 0 only builds a log text from el and
 * payload. Any other kind shows the fragment's error layout and the payload's message in a
 * snackbar.
 */
package app.log

import android.view.View
import app.di3.StringIds
import app.galderix.ui.GalderixBookingDetailsFragment
import com.jalletia.common.model.Resource

class ViewActionSupplier(
    private val kind: Int,
    private val el: Any,
    private val payload: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Kind 0 needs a String el; any other kind needs a GalderixBookingDetailsFragment el and a
        // Resource payload.
        0 -> "el: encoded " + (el as String) + " => " + (payload as String?)
        else -> run {
            val fg = el as GalderixBookingDetailsFragment
            // Must run while the fragment's binding is set, since the !! throws otherwise.
            val binding = fg._binding!!
            binding.swipeRefresh.isRefreshing = false
            binding.errorLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            fg.getMainActivity()?.showSnackbar(StringIds.error_unknown, (payload as Resource<*>).message)
            Unit
        }
    }
}
