package app.log

import android.view.View
import app.di3.StringIds
import app.galderix.ui.GalderixBookingInstanceListFragment
import com.jalletia.one.common.error.ResourceException
import java.io.Serializable

class ErrorAlertAction(
    val receiver: Any,
    val payload: Serializable,
    val kind: Int
) : () -> Any? {

    /**
     * kind 0 builds a log text and needs a String receiver with a Float payload; any other kind
     * needs the fragment and a ResourceException, or the casts throw.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> "ef: ${receiver as String} => ${payload as Float}"
        else -> {
            val fragment = receiver as GalderixBookingInstanceListFragment
            // Throws if the fragment's binding is gone, so this must run only while its view
            // exists.
            // The page binding holds the spinner, the loading placeholder list and the list.
            fragment.binding!!.run {
                swipeRefreshLayout.isRefreshing = false
                recyclerViewPlaceholder.visibility = View.GONE
                recyclerViewBookings.visibility = View.VISIBLE
            }
            fragment.mainActivity?.showSnackbar(StringIds.error_unknown, (payload as ResourceException).message)
            Unit
        }
    }
}
