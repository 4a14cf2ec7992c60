package app.splash

import app.signup.UserTypeFragment
import com.jalletia.one.viewxt.ScanResult2

/**
 * Takes the tenant QR scan of the user-type step: the scanned text is the tenant token sent for
 * verification; a cancelled scan or one without text leaves the screen as it is. [kind] is the
 * number the screen passes (3).
 */
class ScanResultCallback(private val fragment: UserTypeFragment, private val kind: Int) : (ScanResult2?) -> Unit {
    override fun invoke(result: ScanResult2?) {
        val token = (result as? ScanResult2.QrCode)?.contents ?: return
        fragment.tenantVerification(token)
    }
}
