package app.auth.verification

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.booking.BookingListFragment
import app.booking.BookingListFragment2
import app.booking.CheckInErrorHandler
import app.booking.DelayedRefreshAction
import app.booking.PageFragmentEvent
import app.booking.PageSelectedEvent
import app.signup.UserTypeFragment
import app.splash.ContentActivity
import app.splash.RefreshLogSupplier
import app.ui.launchInLifecycle
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import kotlinx.coroutines.launch

class MultiStateHandler(
    private val fragment: Fragment,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * kind decides how roster is cast: String for 0 and else, Resource for 1.
     */
    override fun invoke(roster: Any?) {
        when (kind) {
            0 ->{
                roster as String
                val pos = fragment as QuickGalderixBookingFragment
                launchInLifecycle(pos, block = QuickGalderixBookingFragment.FetchGalderixInfoCoroutine(
                    pos,
                    (roster as String)
                ))
            }
            1 -> {
                roster as Resource<*>
                when (roster.status) {
                    Status.SUCCESS -> {
                        (fragment as BookingListFragment).getMainActivity()?.hideProgress()
                        (fragment as BookingListFragment).getMainActivity()?.let { ContentActivity.showSnackbar(it, messageResId = 0, text = roster.message) }
                        // The current page index is read first so the selection event and the page
                        // refresh target the same page.
                        val current = (fragment as BookingListFragment).binding!!.viewPager.currentItem
                        (fragment as BookingListFragment).messageBus.debug(PageSelectedEvent(position = current))
                        // Page fragments are held weakly; pos is null if the page has been
                        // collected, and then no refresh runs.
                        val pos = ((fragment as BookingListFragment).pageFragments.get(current))?.get() as BookingListFragment2?
                        (fragment as BookingListFragment).messageBus.debug(PageFragmentEvent(pos, 0))
                        pos?.let { pos.events.run {
                        b(RefreshLogSupplier(2))
                        // The refresh is launched in the page's own lifecycle scope, so it is
                        // cancelled when that page is destroyed.
                        pos.lifecycleScope.launch(block = DelayedRefreshAction(pos)) } }
                    }
                    // The same Resource is passed to both the activity and the error handler.
                    Status.ERROR -> (fragment as BookingListFragment).getMainActivity()?.handleResourceError(roster as Resource<Any?>, CheckInErrorHandler(fragment as BookingListFragment, roster as Resource<Any?>))
                    Status.LOADING -> (fragment as BookingListFragment).getMainActivity()?.showProgress()
                    // Progress is hidden first so the no-connection UI does not appear under a
                    // spinner.
                    Status.NOT_CONNECTED -> {
                        (fragment as BookingListFragment).getMainActivity()?.hideProgress()
                        (fragment as BookingListFragment).getMainActivity()?.let { ContentActivity.showNoConnection(context = it) }
                        (fragment as BookingListFragment).showNoConnection()
                    }
                }
            }
            else->{
                roster as String
                val pos = fragment as UserTypeFragment
                launchInLifecycle(pos, block = UserTypeFragment.TenantVerificationCoroutine(
                    pos,
                    (roster as String)
                ))
            }
        }
    }
}
