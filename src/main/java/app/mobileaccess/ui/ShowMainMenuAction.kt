/*
 * Adds a new NotificationsFragment through the fragment's mainActivity. Nothing happens when
 * mainActivity is null.
 */
package app.mobileaccess.ui

import app.notifications.ui.NotificationsFragment

// Opens the notifications screen
class ShowMainMenuAction(private val receiver: MobileAccessFragment) : () -> Unit {
    override operator fun invoke() {
        receiver.mainActivity?.addFragment(NotificationsFragment(), true, false)
    }
}
