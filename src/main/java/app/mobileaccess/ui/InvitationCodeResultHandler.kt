/*
 * Handles each state of an invitation-code request for MobileAccessFragment and is passed as a
 * plain function of Resource<HidInvitationCode>. Every state sets the fragment's QR visibility:
 * shown while loading and hidden otherwise. A returned code opens MobileAccessActivationFragment
 * as a dialog that cannot be cancelled, targeted back at the fragment. A missing code, an error or
 * a connection failure is reported through the fragment's main activity.
 */
package app.mobileaccess.ui

import android.os.Bundle
import app.di3.Resources2
import app.splash.ContentActivity
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.mobileaccess.MobileAccessActivationFragment
import com.jalletia.one.mobileaccess.model.HidInvitationCode

class InvitationCodeResultHandler(private val fragment: MobileAccessFragment) : (Resource<HidInvitationCode>) -> Unit {
    override fun invoke(resource: Resource<HidInvitationCode>) {
        when(resource.status) {
            Status.SUCCESS -> {
                val invitationCode = resource.data?.invitationCode
                fragment.setQrVisible(false)

                // This is false when data is null or its invitationCode is null; both cases end in
                // the no-code snackbar.
                if (invitationCode != null) {
                    val mobileAccessActivationFragment =
                        MobileAccessActivationFragment()
                    val args = Bundle()
                    args.putString("MobileAccessActivationFragment.INVITATION_CODE", invitationCode)
                    args.putInt("MobileAccessActivationFragment.ACTIVATION_TYPE", 2)
                    args.putInt("MobileAccessActivationFragment.CARD_VERSION", 2)
                    args.putBoolean("MobileAccessActivationFragment.ACKNOWLEDGE_BACKEND_AFTER_ACTIVATED", true)
                    mobileAccessActivationFragment.arguments = args
                    // Request code 1 links the dialog back to this fragment through the
                    // target-fragment mechanism.
                    mobileAccessActivationFragment.setTargetFragment(fragment, 1)
                    mobileAccessActivationFragment.isCancelable = false
                    mobileAccessActivationFragment.show(fragment.parentFragmentManager, MobileAccessActivationFragment::class.java.canonicalName)
                } else {
                    // If no activity is attached, nothing is shown to the user.
                    fragment.mainActivity?.let {
                        ContentActivity.showSnackbar(it, Resources2.StringIds.error_no_invitation_code)
                    }
                }
            }

            Status.ERROR -> {
                fragment.setQrVisible(false)

                // The callback is empty, so nothing extra runs after the activity handles the
                // error.
                fragment.mainActivity?.handleResourceError(resource) {
                }
            }

            Status.CONNECTION_FAILURE -> {
                fragment.setQrVisible(false)

                fragment.mainActivity?.checkConnection { }
            }

            Status.LOADING -> {
                fragment.setQrVisible(true)
            }
        }
    }
}
