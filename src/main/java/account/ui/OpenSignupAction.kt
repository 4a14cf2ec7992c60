/*
 * Adds an AppLockFragment through the account screen's host activity, when one is attached.
 */
package account.ui

class OpenSignupAction(val receiver: AccountFragment) : () -> Unit {
    override operator fun invoke() {
        val receiver: AccountFragment = receiver

        receiver.hostActivity?.addFragment(AppLockFragment(), true, false)
    }
}
