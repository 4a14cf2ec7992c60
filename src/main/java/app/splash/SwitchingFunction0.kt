/*
 * Packs five zero-argument callbacks into one class chosen by kind, each casting target to the
 * type it needs, so a mismatched pairing throws ClassCastException. Kind 0 re-requests the QR code
 * when MainActivity's visible fragment is MobileAccessFragment; kinds 1 to 3 return log strings;
 * any other kind shows a popup menu.
 */
package app.splash

import androidx.appcompat.widget.PopupMenu
import app.mobileaccess.ui.MobileAccessFragment
import app.log.NetworkMonitor
import com.jalletia.one.facility.model.SmartDevicesRtdbInfo
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.worker.QrCodeReplenishmentWorker
import kotlin.jvm.functions.Function0

internal class SwitchingFunction0(
    private val target: Any,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val currentFragment = (target as MainActivity).findVisibleFragment()
                if (currentFragment is MobileAccessFragment) {
                    currentFragment.eventChannel.debug { "onNetworkAvailable: requesting the QR code" }
                    // A request is made only while online and with no code held, so repeated calls
                    // do nothing once a QR code exists.
                    if (NetworkMonitor.isOnline(currentFragment.requireContext()) && currentFragment.currentQrCode == null) {
                        currentFragment.requestQrAccess()
                    }

                }
                Unit
            }
            1 -> "init: repo = ${(target as QrCodeReplenishmentWorker).qrRepository}"

            // The cast to List<*> checks only that target is a List, not its element type.
            2 -> "setupGalderixListener: days = ${(target as List<*>)}"

            3 -> "getSmartDeviceListInfo: collectLatest: info = ${(target as SmartDevicesRtdbInfo)}"
            else -> {
                (target as PopupMenu).show()
                Unit
            }
        }
    }
}
