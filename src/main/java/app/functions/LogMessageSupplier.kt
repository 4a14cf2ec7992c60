/*
 * Builds one of three log strings on demand from a target cast per selector: 0 expects a nullable
 * OpeningStatus, 1 expects the editor fragment, and any other value expects a DatabaseError.
 */
package app.functions

import app.event.cancellation.EventEditorFragment
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.google.firebase.database.DatabaseError

class LogMessageSupplier(val target: Any?, val selector: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (selector) {
            0 -> ">>>>>HID +++++ onReaderConnectionFailed ++++++${target as OpeningStatus?}"
            1 -> "onCreate: recurrenceType = ${(target as EventEditorFragment).recurrenceType}"
            else -> "getHubUpdateFlow: onCancelled: error = ${(target as DatabaseError)}"
        }
    }
}
