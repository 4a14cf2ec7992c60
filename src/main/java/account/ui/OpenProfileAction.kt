/*
 * Adds a UserProfileFragment built from the repository's current user profile; with no host
 * activity attached, the profile is never read.
 */
package account.ui

class OpenProfileAction(val receiver: AccountFragment) : () -> Unit {
    override operator fun invoke() {
        val receiver: AccountFragment = receiver

        receiver.hostActivity?.addFragment(UserProfileFragment.newInstance(
            receiver.userProfileViewModel.repository.getUserProfile()), true, false)
    }
}
