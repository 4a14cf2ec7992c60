/*
 * When run, activates the fragment's card using its current invitation code and the Seos id from
 * MobileAccessActivationFragment.
 */
package app.functions

import com.jalletia.mobileaccess.MobileAccessActivationFragment

class InvitationCodeRunnable(val target: MobileAccessActivationFragment) : Runnable {
    override fun run() {
        val fragment = target
        val seosId = MobileAccessActivationFragment.getSeosId()
        val invitationCode = fragment.invitationCode
        fragment.activateCard(invitationCode, seosId)
    }
}
