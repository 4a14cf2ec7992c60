/*
 * Opens ChangePasswordFragment through the account screen's host activity, when one is attached.
 */
package account.ui

class OpenLandingAction(val receiver: AccountFragment) : () -> Unit {
    override operator fun invoke() {
        with(receiver) {
            hostActivity?.addFragment(ChangePasswordFragment(), true, false)
        }
    }
}
