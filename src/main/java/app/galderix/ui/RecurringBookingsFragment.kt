/*
 * Shows the instances of one recurring booking in two swipeable tabs, upcoming and past. onCreate
 * reads the booking from the arguments and prepares the tab titles, and onCreateView inflates the
 * layout. onResume attaches a BookingsPagerAdapter that creates one
 * GalderixBookingInstanceListFragment per tab with the booking and a status, and links the pager
 * to the tab row through a TabTitleConfigurator. If the booking is missing, the fragment reports
 * an error, navigates away and never builds the pages.
 */
package app.galderix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.GalderixBookingInstanceListFragmentBinding
import app.di3.DrawableResources
import app.di3.StringIds
import app.log.BundleCompat
import app.pager.FragmentStateAdapterBase
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayoutMediator
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.view.activity.MainActivity
import androidx.appcompat.content.res.AppCompatResources
import mu.KotlinLogging

class RecurringBookingsFragment : AvatarFragmentBase() {

    /**
     * Null until onCreateView runs; the !! uses in onCreateView and onResume rely on that order.
     */
    var binding: GalderixBookingInstanceListFragmentBinding? = null
    /**
     * Index 0 is upcoming and index 1 is past, matching the pager positions; TabTitleConfigurator
     * reads it by position.
     */
    lateinit var tabTitles: Array<String>
    lateinit var booking: GalderixBookingDetails

    /**
     * KotlinLogging logger through which TabTitleConfigurator writes its tab debug entries.
     */
    val eventBus = KotlinLogging.logger {}

    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    override fun onConfigureBottomBar() {
        getMainActivity()?.observeConfig()
    }

    override fun onConfigureTitleBar() {
        getMainActivity()?.apply {
            refreshState()
            setSubtitle(getString(StringIds.recurring_bookings))
            setTextAsync(null)
            setDrawableAsync(AppCompatResources.getDrawable(requireContext(), DrawableResources.ic_topbar_system_chevron_left))
            observeViewModel()
            runWithRetry { openScreen(null) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        booking = arguments?.let { BundleCompat.getParcelableCompat(it, "ARG_BOOKING", GalderixBookingDetails::class.java) }
            ?: run {
                getMainActivity()?.showSnackbar(StringIds.error_unknown)
                getMainActivity()?.openScreen(null)
                // Returning here leaves booking and tabTitles unset, and the onResume guard relies
                // on that.
                return
            }
        tabTitles = arrayOf(getString(StringIds.upcoming), getString(StringIds.past))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = GalderixBookingInstanceListFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * A new adapter and mediator are attached on every resume once the booking is set, so the pages
     * are rebuilt each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        // Without a booking no pager is attached, so TabTitleConfigurator never reads the unset
        // tabTitles.
        if (!::booking.isInitialized) return
        with(binding!!) {
            viewPagerBookings.adapter = BookingsPagerAdapter(this@RecurringBookingsFragment, booking)
            TabLayoutMediator(tabBookings, viewPagerBookings, TabTitleConfigurator(this@RecurringBookingsFragment)).attach()
        }
    }

    class BookingsPagerAdapter(
        fragment: RecurringBookingsFragment,
        val booking: GalderixBookingDetails,
    ) : FragmentStateAdapterBase(fragment) {

        /**
         * Fixed at two pages, one per tab title.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            val details = booking
            return when (position) {
                // Each child gets the same booking under ARG_BOOKING, the key this fragment reads,
                // plus its status filter.
                0 -> GalderixBookingInstanceListFragment().apply {
                    arguments = bundleOf(
                        "ARG_BOOKING" to details,
                        "ARG_STATUS" to GalderixBookingStatus.UPCOMING,
                    )
                }
                1 -> GalderixBookingInstanceListFragment().apply {
                    arguments = bundleOf(
                        "ARG_BOOKING" to details,
                        "ARG_STATUS" to GalderixBookingStatus.PAST,
                    )
                }
                else -> throw IndexOutOfBoundsException("Invalid tab index!")
            }
        }
    }
}
