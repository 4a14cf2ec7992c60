/*
 * Dispatches a nullable string result by mode. Mode 0 stores it as the LoginFragment's deviceId,
 * with null becoming an empty string. Any other mode ignores the value and tells an
 * EventEditorFragment to validate its fields.
 */
package app.login2

import app.event.cancellation.EventEditorFragment
import app.ui.callbacks.AnalyticsBaseFragment

class StringResultHandler(private val target: AnalyticsBaseFragment, private val mode: Int) : (String?) -> Unit {
    override fun invoke(result: String?) {
        when (mode) {
            0 -> {
                val deviceId = result ?: ""
                    // The target must be the fragment type its mode expects, or the cast throws.
                    val loginFragment = target as LoginFragment
                    loginFragment.deviceId = deviceId
                    loginFragment.logger.debug { "fetchRegistrationToken: deviceId = $deviceId" }
            }
            else -> {
                val eventEditorFragment = target as EventEditorFragment
                eventEditorFragment.validateFields(true)
            }
        }
    }
}
