/*
 * Returns a value chosen by kind: kinds 0 to 2 build a debug message from target, and any other
 * kind resets a field on a target of type EventEditorFragment, revalidates the fields and returns
 * Unit.
 */
package galderix.booking.paging

import app.di3.Resources2.StringIds
import app.event.cancellation.EventEditorFragment
import com.google.firebase.database.DatabaseReference
import com.jalletia.common.model.Resource

class DebugMessageSupplier(private val target: Any, private val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Each branch casts target, so a target of the wrong type throws ClassCastException.
            0 -> return "getRefreshKey: key = ${target as Long}"
            1 -> return "getRtdbLiftInfoFlow: callRtdb = ${target as DatabaseReference}"
            2 -> return "Error code: ${(target as Resource<*>).errorCode}"
            else -> {
                (target as EventEditorFragment).run {
                    binding!!.editFour.setText(StringIds.n_a)
                    binding!!.editFour.isEnabled = true
                    validateFields()
                }
                return Unit
            }
        }
    }
}
