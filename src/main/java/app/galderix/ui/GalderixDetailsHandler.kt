package app.galderix.ui

import com.jalletia.one.galderix.model.TimeSlotInfo
import app.flow.logging.FlowLogMessage
import app.logging2.Logger2
import com.jalletia.common.model.Resource
import com.jalletia.one.profile.model.AccountInfo

// Shared callback: kind 0 applies an end-time list resource to a RecurringGalderixBookingFragment,
// any other kind adds an account info entry to a log message.
class GalderixDetailsHandler(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Unit>
{
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Any other payload type throws here; kind 0 callers must pass a Resource.
                val p1Casted = p1 as Resource<*>
                val status = p1Casted.status
                val ordinal = status.ordinal
                // Branches on the status enum's position, so reordering its constants changes
                // which branch runs.
                when (ordinal) {
                    0 -> {
                        val fragment = target as RecurringGalderixBookingFragment
                        // Null data is stored as an empty list, so the dropdown always gets a
                        // list.
                        fragment.setEndTimeList((p1Casted.data as List<*>?)?.filterIsInstance<TimeSlotInfo>() ?: emptyList())
                        fragment.logger.debug(FlowLogMessage(fragment, 3))
                        fragment.hideLoading()
                        // Runs last, after the list is stored and loading is hidden.
                        fragment.populateEndTimeDropdown()
                    }
                    2 -> {
                        // this status leaves the screen unchanged
                    }
                    else -> {
                        (target as RecurringGalderixBookingFragment).hideLoading()
                    }
                }
            }
            else -> (p1 as Logger2).logLazy { "accountInfo = ${target as AccountInfo}" }
        }
    }
}
