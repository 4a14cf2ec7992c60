/*
 * Callback whose behaviour is chosen by kind, casting both fragment and the received value per
 * branch. Kind 0, and any kind other than 0 or 1, take a String and run fetchGalderixInfo or
 * tenantVerification through launchInLifecycle. Kind 1 takes a Resource and, by its status, drives
 * BookingListFragment's progress indicator, snackbar, error handling and no-connection view. On
 * success it also reloads the booking page currently selected in the view pager.
 */
package app.auth.verification

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.booking.BookingListFragment
import app.booking.BookingListFragment2
import app.booking.CheckInErrorHandler
import app.signup.UserTypeFragment
import app.splash.ContentActivity
import app.splash.RefreshLogSupplier
import app.ui.launchInLifecycle
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MultiStateHandler(
    private val fragment: Fragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(roster: Any?) {
        when (kind) {
            0 ->{
                // A bare cast throws for any non-String value and smart-casts roster to String for
                // the lambda below.
                roster as String
                val pos = fragment as QuickGalderixBookingFragment
                pos.launchInLifecycle { pos.fetchGalderixInfo(roster) }
            }
            1 -> {
                roster as Resource<*>
                when (roster.status) {
                    Status.SUCCESS -> {
                        (fragment as BookingListFragment).getMainActivity()?.hideProgress()
                        (fragment as BookingListFragment).getMainActivity()?.let { ContentActivity.showSnackbar(it, 0, roster.message) }
                        // The pager's selected index is also the key used to look up that page in
                        // pageFragments.
                        val current = (fragment as BookingListFragment).binding!!.viewPagerBookings.currentItem
                        (fragment as BookingListFragment).messageBus.debug { "onPageSelected: position = $current" }
                        // A missing entry for current, or an emptied reference, gives null and
                        // skips the reload below.
                        val pos = ((fragment as BookingListFragment).pageFragments.get(current))?.get() as BookingListFragment2?
                        (fragment as BookingListFragment).messageBus.debug { "onPageSelected: fragment = $pos" }
                        pos?.let {
                            (fragment as BookingListFragment).messageBus.debug(RefreshLogSupplier(2))
                            // The refresh is launched in the page's own lifecycle scope, so it is
                            // cancelled when that page is destroyed; it waits half a second first.
                            pos.lifecycleScope.launch {
                                delay(500)
                                pos.loadBookings()
                            }
                        }
                    }
                    // The error is handed to the activity together with a CheckInErrorHandler
                    // built from this fragment and the same resource.
                    Status.ERROR -> (fragment as BookingListFragment).getMainActivity()?.handleResourceError(roster as Resource<Any?>, CheckInErrorHandler(fragment as BookingListFragment, roster as Resource<Any?>))
                    Status.LOADING -> (fragment as BookingListFragment).getMainActivity()?.showProgress()
                    // Hides the progress shown for LOADING before the fragment switches to its
                    // no-connection view.
                    Status.CONNECTION_FAILURE -> {
                        (fragment as BookingListFragment).getMainActivity()?.hideProgress()
                        (fragment as BookingListFragment).showNoConnection()
                    }
                }
            }
            else->{
                // Same bare cast as kind 0: a non-String value throws here.
                roster as String
                val pos = fragment as UserTypeFragment
                pos.launchInLifecycle { pos.tenantVerification(roster) }
            }
        }
    }
}
