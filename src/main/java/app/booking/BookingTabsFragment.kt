/*
 * Shows a booking's upcoming and past instances in two swipeable tabs. onCreate reads the booking
 * from the arguments and builds the tab titles. onCreateView inflates the layout and builds the
 * binding from two required views. onResume then attaches a new adapter and tab mediator each time
 * the fragment resumes. The title and bottom bars are configured through the hosting MainActivity,
 * and those calls do nothing when getMainActivity returns null.
 */
package app.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.databinding.TabPagerFrameBinding
import app.di3.Resources2
import app.log.BundleCompat
import app.pager.FragmentStateAdapterBase
import app.ui.MessageFunction
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalletia.one.facility.constants.BookingStatus
import com.jalletia.one.facility.model.BookingDetailsResponse
import com.jalletia.one.view.activity.MainActivity
import app.views.ViewFinder
import mu.KotlinLogging
import androidx.appcompat.content.res.AppCompatResources

class BookingTabsFragment : BaseHiltService() {
    internal lateinit var tabTitles: Array<out String>
    private lateinit var booking: BookingDetailsResponse
    private var binding: TabPagerFrameBinding? = null
    val logger = KotlinLogging.logger {}

    /**
     * Adapter with exactly two pages for the same booking: position 0 lists UPCOMING instances and
     * position 1 lists PAST instances.
     */
    internal class BookingTabsAdapter(
        fragment: BookingTabsFragment,
        private val booking: BookingDetailsResponse
    ) : FragmentStateAdapterBase(fragment) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> BookingInstanceListFragment.newInstance(booking, BookingStatus.UPCOMING)
                1 -> BookingInstanceListFragment.newInstance(booking, BookingStatus.PAST)
                else -> throw IndexOutOfBoundsException("Invalid tab index!")
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing parcelable fall back to NOT_AVAILABLE, so booking is
        // always initialized once onCreate has run.
        booking = arguments?.let {
            BundleCompat.getParcelableCompat(it, "ARG_BOOKING", BookingDetailsResponse::class.java)
        } ?: BookingDetailsResponse.NOT_AVAILABLE
        // The title order matches the adapter positions: index 0 is upcoming and index 1 is past.
        tabTitles = arrayOf(getString(Resources2.StringIds.upcoming), getString(Resources2.StringIds.past))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(Resources2.LayoutIds.booking_instance_list_fragment, container, false)
        val root = view as ConstraintLayout
        // missingId tracks the view currently being looked up, so the exception below names
        // whichever lookup failed first.
        var missingId = Resources2.ViewIds.tabBookings
        val tabLayout = ViewFinder.find(missingId, view) as TabLayout?
        if (tabLayout != null) {
            missingId = Resources2.ViewIds.viewPagerBookings
            val viewPager = ViewFinder.find(missingId, view) as ViewPager2?
            if (viewPager != null) {
                binding = TabPagerFrameBinding(root, tabLayout, viewPager)
                return root
            }
        }
        // Reached only when the tab layout or the view pager is absent; for example, a missing
        // pager reports the resource name of viewPagerBookings.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Relies on binding having been set in onCreateView; a fresh adapter is created on every
        // resume.
        binding!!.viewPager.adapter = BookingTabsAdapter(this, booking)
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, TabTitleStrategy(this)).attach()
    }

    override fun onConfigureBottomBar() {
        getMainActivity()?.observeConfig()
    }

    override fun onConfigureTitleBar() {
        getMainActivity()?.let { mainActivity ->
            mainActivity.refreshState()
            mainActivity.setSubtitle(mainActivity.getString(Resources2.StringIds.recurring_bookings))
            mainActivity.setTextAsync(null)
            mainActivity.setDrawableAsync(AppCompatResources.getDrawable(requireContext(), Resources2.DrawableResources.ic_topbar_system_chevron_left))
            mainActivity.observeViewModel()
            val pressHandler: () -> Unit = MessageFunction(this, 4)
            mainActivity.runWithRetry(pressHandler)
        }
    }

    override fun getMainActivity(): MainActivity? {
        return activity as? MainActivity
    }
}
