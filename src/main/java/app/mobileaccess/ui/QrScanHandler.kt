package app.mobileaccess.ui

import app.event.cancellation.EventEditorFragment
import app.ui.callbacks.AnalyticsBaseFragment
import app.ui.launchInLifecycle

/**
 * Handles an emitted String.
 *
 *  - kind 0 ([MobileAccessFragment]): launches the processing of the scanned QR code.
 *  - other kinds ([EventEditorFragment]): refreshes the editor.
 */
class QrScanHandler(
    /** The fragment instance. */
    val owner: AnalyticsBaseFragment,
    /** Which callback/branch this is for (see the class doc). */
    val kind: Int,
) : Function1<String, Unit> {

    override fun invoke(encoded: String) {
        when (kind) {
            0 -> {
                val fragment = owner as MobileAccessFragment
                // kind 0 requires a MobileAccessFragment. The scanned string is handed unchanged
                // to the QR job.
                fragment.launchInLifecycle { QrCodeAccountSwitchCoroutine(fragment, encoded).invoke() }
            }
            else -> {
                // Other kinds ignore the emitted string and only refresh the EventEditorFragment.
                (owner as EventEditorFragment).refresh(true)
            }
        }
    }
}
