/*
 * Within the fragment's accountSwitcher, logs the QR code and, if a main activity exists, marks
 * itself busy. It then verifies the tenant with that code and observes the result on the
 * activity's lifecycle. Each result goes to a TenantVerifyHandler built with the accountSwitcher,
 * which is the this inside the lambda, and with the activity.
 */
package app.mobileaccess.ui

import androidx.lifecycle.Observer
import app.accountswitch.TenantVerifyHandler
import app.theme2.QrCodeLogMessage
import com.jalletia.one.facility.viewmodel.HidSessionLogLambda
import com.jalletia.one.profile.model.TenantVerificationRequest

// Coroutine for QR code account switching
internal class QrCodeAccountSwitchCoroutine(
    private val fragment: MobileAccessFragment,
    private val qrCode: String
) {
    operator fun invoke() {
        val accountSwitcher = fragment.accountSwitcher
        with(accountSwitcher) {
            disposables.debug(QrCodeLogMessage(qrCode, 1))
            val activity = getMainActivity()
            if (activity != null) {
                disposables.debug(HidSessionLogLambda(3))
                onBusy()
                userProfileViewModel.verifyTenant(TenantVerificationRequest(qrCode))
                    .observe(activity, Observer { TenantVerifyHandler(this, activity).invoke(it) })
            }
        }
    }
}
