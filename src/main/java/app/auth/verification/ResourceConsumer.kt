/*
 * Handles a Resource result for one of two fragments, chosen by kind. Kind 0 writes String data
 * into the CardDetailsFragment key text, or the not-available text for any other status. Any other
 * kind drives the QR state of a MobileAccessFragment.
 */
package app.auth.verification

import androidx.fragment.app.Fragment
import app.R
import app.mobileaccess.ui.MobileAccessFragment
import app.mobileaccess.ui.ReplenishQrDataLog
import app.mobileaccess.ui.ReplenishSkipLog
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status

class ResourceConsumer(
    private val owner: Fragment,
    private val kind: Int
) : Function1<Resource<*>, Unit> {
    override fun invoke(result: Resource<*>) {
        when (kind) {
            0 -> (owner as CardDetailsFragment).run {
                // binding!! throws if the view binding is null, so results must only arrive while
                // the view exists; null data on success leaves the text empty.
                binding!!.keyText.text = when (result.status) {
                    Status.SUCCESS -> result.data as String?
                    else -> getString(R.string.not_available)
                }
            }
            else -> when (result.status) {
                Status.LOADING -> Unit
                Status.SUCCESS -> {
                    (owner as MobileAccessFragment).run {
                        eventChannel.debug(ReplenishQrDataLog(result, 0))
                        // Non-null data is only logged as a skip; only null data makes the QR
                        // visible.
                        if (result.data != null) eventChannel.debug(ReplenishSkipLog(0))
                        else ensureQrShown()
                    }
                }
                // On an error or a connection failure, the QR is still made visible.
                Status.ERROR, Status.CONNECTION_FAILURE -> (owner as MobileAccessFragment).ensureQrShown()
            }
        }
    }
}
