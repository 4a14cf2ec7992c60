/*
 * Uses one mode-selected callback class for the result handlers of four screens. Mode 0 updates
 * MobileAccessFragment's notification count and QR visibility. Mode 1 passes a picked Uri to
 * UserProfileFragment's image picker. Mode 2 drives RecurringGalderixBookingFragment's
 * booking-creation feedback. Every other mode refreshes the unread state shown by
 * NotificationsFragment's activity. The casts of parameter and target must fit the mode.
 */
package app.mobileaccess.ui

import account.ui.UserProfileFragment
import android.net.Uri
import app.galderix.ui.RecurringGalderixBookingFragment
import app.notifications.ui.FetchCountMessage
import app.notifications.ui.NotificationsFragment
import app.splash.ContentActivity
import app.splash.ResourceLogMessage
import app.di3.Resources2
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.config.viewmodel.ConfigViewModel

class ModeResultFunction(
    private val target: AnalyticsBaseFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(parameter: Any?) {
        // The cond flag becomes true only for LOADING, so the QR view is visible only while a
        // request is in flight.
        var cond = false
        // Each branch shadows this with a cast of its own, so a wrong target type throws when that
        // branch runs.
        val self = target
        when (mode) {
            0 -> {
                val result = parameter as Resource<*>
                val self = self as MobileAccessFragment
                self.eventChannel.debug(ResourceLogMessage(result, 1))
                when (result.status) {
                    Status.SUCCESS -> {
                        // A null unreadCount from the repository's initialization counts as 0.
                        self.notificationCount = self.configViewModel.repository.getInitialization().unreadCount ?: 0
                    }
                    Status.ERROR -> Unit
                    Status.CONNECTION_FAILURE -> {}
                    Status.LOADING -> cond = true
                }
                self.setQrVisible(cond)
            }
            1 -> {
                // A null Uri, for example when no image was picked, launches nothing.
                val result = parameter as Uri?
                if (result != null) {
                    val self = self as UserProfileFragment
                    // The image picker gets the Uri together with a pair of 1.0f values.
                    self.imagePickerLauncher.launch(Pair(result, Pair(1.0f, 1.0f)))
                }
            }
            2 -> {
                val result = parameter as Resource<*>
                val self = self as RecurringGalderixBookingFragment
                // This switches on the status ordinal, not the enum constant, so reordering Status
                // changes which branch runs.
                when (result.status.ordinal) {
                    // Ordinal 0 closes loading, then calls openScreen(null) and shows the
                    // confirmation snackbar. Each step needs the activity, which is read again
                    // before each use.
                    0 -> {
                        self.hideLoading()
                        val activityRef = self.mainActivity
                        if (activityRef != null) {
                            activityRef.openScreen(null)
                        }
                        val activityRef2 = self.mainActivity
                        if (activityRef2 != null) {
                            ContentActivity.showSnackbar(
                                activityRef2,
                                Resources2.StringIds.your_booking_has_been_confirmed
                            )
                        }
                    }
                    // Ordinal 2 only shows loading and leaves the result to a later update.
                    2 -> self.showLoading()
                    else -> {
                        self.hideLoading()
                        val activityRef3 = self.mainActivity
                        if (activityRef3 != null) {
                            ContentActivity.showSnackbar(
                                activityRef3,
                                Resources2.StringIds.failed_to_create_booking,
                                result.message
                            )
                        }
                    }
                }
            }
            else -> {
                val result = parameter as Resource<*>
                val self = self as NotificationsFragment
                self.logger.debug(ResourceLogMessage(result, 1))
                when (result.status) {
                    Status.SUCCESS -> {
                        // Example: with an unreadCount of 3, progress visibility is set true; with
                        // a null or 0 count, it is set false.
                        val count = self.configViewModel.repository.getInitialization().unreadCount ?: 0
                        self.logger.debug(FetchCountMessage(count))
                        val activityRef4 = self.mainActivity
                        if (activityRef4 != null) {
                            activityRef4.setProgressVisible(count > 0)
                        }
                    }
                    Status.ERROR -> Unit
                    Status.CONNECTION_FAILURE -> {}
                    Status.LOADING -> {}
                }
            }
        }
    }
}
