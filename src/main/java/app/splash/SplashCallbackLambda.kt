/*
 * Dispatches one of several unrelated callbacks by kind, casting the stored target and the
 * argument to the types that kind expects, so a mismatch throws ClassCastException. Kinds 1 and 3
 * map a Resource status to UI changes, and kind 2 formats a date for a booking handler. Kind 4
 * logs a list, kind 0 rechecks the splash session, and any other value validates the event
 * editor's fields without passing true.
 */
package app.splash

import app.booking.BookingResourceHandler
import app.core.DateFormatter
import app.event.cancellation.EventEditorFragment
import app.galderix.ui.QuickGalderixBookingFragment
import app.logging2.Logger2
import app.logging2.dashIfBlank
import app.mobileaccess.ui.MobileAccessFragment
import app.di3.StringIds
import app.ui.NavigationAction
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.profile.model.UserProfile
import com.jalletia.one.view.activity.SplashActivity
import java.util.Date
import java.util.Locale

class SplashCallbackLambda(private val side_effect: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (side_effect as SplashActivity).checkSession()
            1 -> {
                val resource = p1 as Resource<*>
                // Only LOADING passes true to setQrVisible; SUCCESS fills both fields before
                // passing false, and every other status just passes false.
                when (resource.status) {
                    Status.LOADING -> (side_effect as MobileAccessFragment).setQrVisible(true)
                    // The safe calls give dashIfBlank null when the resource holds no profile.
                    Status.SUCCESS -> {
                        (side_effect as MobileAccessFragment).companyName.value = dashIfBlank((resource.data as UserProfile?)?.company)
                        (side_effect as MobileAccessFragment).fullName.value = dashIfBlank((resource.data as UserProfile?)?.fullName)
                        (side_effect as MobileAccessFragment).setQrVisible(false)
                    }
                    else -> (side_effect as MobileAccessFragment).setQrVisible(false)
                }
            }
            2 -> {
                // A null date hands the handler an empty string; otherwise the date is formatted
                // with pattern dd MMM yyyy in Locale.US.
                val date = p1 as Date?
                (side_effect as BookingResourceHandler).invoke(
                    if (date != null) app.core.formatDate("dd MMM yyyy", date, Locale.US) else "",
                )
            }
            3 -> {
                val resource = p1 as Resource<*>
                // SUCCESS hides progress, calls openScreen(null) and shows the confirmation; any
                // other non-LOADING status hides progress and shows the failure text with
                // resource.message. Each call is skipped when getMainActivity returns null.
                when (resource.status) {
                    Status.LOADING -> {
                        (side_effect as QuickGalderixBookingFragment).getMainActivity()?.showProgress()
                    }
                    Status.SUCCESS -> {
                        (side_effect as QuickGalderixBookingFragment).getMainActivity()?.hideProgress()
                        (side_effect as QuickGalderixBookingFragment).getMainActivity()?.openScreen(null)
                        (side_effect as QuickGalderixBookingFragment).getMainActivity()?.showSnackbar(StringIds.your_booking_has_been_confirmed)
                    }
                    else -> {
                        (side_effect as QuickGalderixBookingFragment).getMainActivity()?.hideProgress()
                        (side_effect as QuickGalderixBookingFragment).getMainActivity()?.showSnackbar(
                            StringIds.failed_to_create_booking,
                            resource.message,
                        )
                    }
                }
            }
            // Logs the stored list through a NavigationAction element built with argument 3.
            4 -> (p1 as Logger2).logWithItems(arrayOf<Any?>(), elements_generator = NavigationAction(side_effect as List<*>, 3))
            else -> (side_effect as EventEditorFragment).validateFields(false)
        }
    }
}
