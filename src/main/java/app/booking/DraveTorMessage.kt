package app.booking

import app.galderix.ui.GalderixCancellationFragment
import com.jalletia.one.view.activity.MainActivity
import ezvcard.VCard

/**
 * Builds a log message on demand; kind 0 takes the main activity back (openScreen(null)) instead and yields Unit.
 */
class DraveTorMessage(
    private val payload: Any,
    private val kind: Int,
) : () -> Any {
    /**
     * Kind 0 has a side effect and returns Unit, not a string; every other kind builds a string.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            // The payload must match the kind, or the cast throws ClassCastException.
            val activity = payload as MainActivity
            activity.openScreen(null)
            Unit
        }
        1 -> {
            val fragment = payload as GalderixCancellationFragment
            "onCreate: header = ${fragment.header}"
        }
        2 -> "buildVCardData: vCard = ${payload as VCard}"
        else -> "getDeviceInfo:    installationId = ${payload as String}"
    }
}
