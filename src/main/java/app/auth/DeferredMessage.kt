/*
 * Builds a log message lazily: a value and a kind code are stored, and the text is formatted only
 * when the lambda is invoked.
 */
package app.auth

import app.booking.FacilityDetailsFragment
import app.text.MessageFormatter
import com.jalletia.one.auth.model.DeviceInfo
import retrofit2.Response

class DeferredMessage(
    private val value: Any?,
    private val kind: Int,
) : () -> String {
    override fun invoke(): String {
        // value must fit kind: a DeviceInfo or null for 0, a non-null FacilityDetailsFragment for
        // 1, a Response or null otherwise, or the cast throws.
        return when (kind) {
            KIND_DEVICE_INFO -> "device info: ${value as DeviceInfo?}"
            KIND_FLOOR_PLAN -> {
                val fragment = value as FacilityDetailsFragment
                MessageFormatter.format(
                    "showFloorPlan: Failed to open file: ",
                    fragment.facilityTimeSlot.facility?.floorPlanFile?.fullPath
                )
            }
            else -> "linkTenant: auth = ${value as Response<*>?}"
        }
    }

    companion object {
        const val KIND_DEVICE_INFO = 0
        const val KIND_FLOOR_PLAN = 1
    }
}
