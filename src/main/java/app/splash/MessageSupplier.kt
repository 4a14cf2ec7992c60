/*
 * Yields a value lazily, chosen by kind, after casting value to the type that kind expects, so a
 * wrong type throws ClassCastException. Most kinds build a log text. Kind 1 returns the office
 * info's addOnStates, and kind 3 shows a PopupMenu and returns Unit.
 */
package app.splash

import com.jalletia.common.model.Resource
import com.jalletia.one.common.model.OfficeCentreInfo
import com.jalletia.one.galderix.model.GalderixInfo
import app.event.cancellation.CancelEventFragment

/**
 * Retrieves messages (lazily)
 */
class MessageSupplier(val value: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "fetchRegistrationToken: name = ${value as String?}"
        1 -> (value as OfficeCentreInfo).addOnStates
        2 -> "processEndPointCatchingExceptions: value = ${(value as androidx.lifecycle.LiveData<*>).value}"
        3 -> {
            (value as androidx.appcompat.widget.PopupMenu).show()
            Unit
        }
        4 -> "returnResult: galderix = ${value as GalderixInfo?}"
        5 -> "continueSignUp: Failed to retrieve offices.\n${(value as Resource<*>).message}"
        else -> "onCreate: header = ${(value as CancelEventFragment).header}"
    }
}
