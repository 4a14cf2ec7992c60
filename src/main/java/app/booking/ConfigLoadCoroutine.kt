/*
 * Starts configuration loading for a booking list fragment when enabled, observing the result
 * through a permission handler and hiding the page placeholder; otherwise it shows the
 * no-connection state.
 */
package app.booking

import androidx.lifecycle.Observer
import com.jalletia.common.model.Resource
import com.jalletia.one.config.model.InitializationResponse

class ConfigLoadCoroutine(
    private val enabled: Boolean,
    private val fragment: BookingListFragment
) {
    fun load() {
        if (enabled) {
            val liveData = fragment.configViewModel.initialize(null)
            val handler = BookingPermissionHandler(fragment)
            val observer = Observer<Resource<InitializationResponse>> { handler(it) }
            // Only observe while a view lifecycle owner exists
            val owner = fragment.viewLifecycleOwnerLiveData.value
            if (owner != null) {
                liveData.observe(owner, observer)
            }
            // Runs whether or not the observer above was registered, and it requires binding to be
            // non-null.
            fragment.binding!!.pagePlaceholder.setVisibility(8)
        } else {
            fragment.showNoConnection()
        }
    }
}
