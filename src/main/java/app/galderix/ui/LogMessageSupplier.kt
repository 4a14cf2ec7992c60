/*
 * Builds a debug message only when invoked, with text and payload cast chosen by type: 0 expects a
 * GalderixCancellationFragment, 1 a UserProfile, and anything else a Date.
 */
package app.galderix.ui

import com.jalletia.one.profile.model.UserProfile
import java.util.Date

class LogMessageSupplier(
    val payload: Any,
    val type: Int,
) : () -> String {
    override fun invoke(): String =
        when (type) {
            0 -> "onCreate: bookingType = ${(payload as GalderixCancellationFragment).recurrenceFrequency}"
            1 -> "updateUserProfile: userProfile = ${payload as UserProfile}"
            else -> " expiry = ${payload as Date}"
        }
}
