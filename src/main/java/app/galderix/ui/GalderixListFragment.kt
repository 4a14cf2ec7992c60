/*
 * Hosts the booking screen. With the Galderix permission it shows a two-tab pager of upcoming and
 * past booking lists, puts QR-scan and add-booking actions in the host activity's title bar and
 * starts observing the view model. Without the permission, only a no-rights message is shown and
 * the title-bar icons are cleared. The nested adapter creates each page and keeps a weak reference
 * to it by position. checkIn sends a booking number to the view model and observes the result only
 * while a view exists.
 */
package app.galderix.ui

import androidx.appcompat.content.res.AppCompatResources
import mu.KotlinLogging
import app.log.UiAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.QrLogMessageSupplier
import com.google.android.material.tabs.TabLayoutMediator
import com.jalletia.one.R
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.databinding.GalderixListFragmentBinding
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.jalletia.one.galderix.model.CheckInRequest
import com.jalletia.one.galderix.viewmodel.GalderixViewModel
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.viewxt.ResultLaunchers
import handlers.ResourceStatusHandler
import java.lang.ref.WeakReference
import app.profile2.ResultHandler

class GalderixListFragment : BookingListFragmentBase() {
    val lazyLogger: mu.KLogger = KotlinLogging.logger {}
    /**
     * Built in a property initializer, so the scanner launcher is set up when the fragment is
     * constructed, before any lifecycle callback runs; results go to ResultHandler.
     */
    val resultLauncher = ResultLaunchers.registerBarcodeScanner(this, ResultHandler(this, 2))
    private val configViewModel by viewModels<ConfigViewModel>()
    private val galderixViewModel by viewModels<GalderixViewModel>()
    var binding: GalderixListFragmentBinding? = null
    lateinit var tabTitles: Array<String>
    /**
     * Holds one slot per pager position, filled by createFragment. Weak references let pages be
     * collected once the pager drops them, and only indices 0 and 1 are ever written.
     */
    val fragmentRefs = mutableListOf<WeakReference<GalderixBookingListFragment>?>(null, null, null)

    companion object {
        const val INITIAL_TAB_INDEX = 0
    }

    class BookingsPagerAdapter(private val owner: GalderixListFragment) :
        FragmentStateAdapter(owner) {
        override fun getItemCount(): Int {
            // Fixed at two pages, matching the two tab titles loaded in onCreate.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            val fragment: GalderixBookingListFragment
            when (position) {
                0 -> {
                    fragment = GalderixBookingListFragment()
                    fragment.arguments = bundleOf("ARG_STATUS" to GalderixBookingStatus.UPCOMING)
                }
                1 -> {
                    fragment = GalderixBookingListFragment()
                    fragment.arguments = bundleOf("ARG_STATUS" to GalderixBookingStatus.PAST)
                }
                else -> throw IndexOutOfBoundsException("Invalid tab index!")
            }
            owner.fragmentRefs[position] = WeakReference(fragment)
            return fragment
        }
    }

    override fun getHostActivity(): MainActivity? {
        return activity as? MainActivity
    }

    override fun onConfigureTitleBar() {
        // Both title-bar slots below depend on this one flag: with it each slot gets an icon and
        // an action, without it the icon is cleared.
        val canGoOnline = configViewModel.repository.getInitialization().permissionStates.hasGalderixPermission()

        getHostActivity()?.apply {
            refreshState()

            setSubtitle(getString(R.string.hotdesking))
            setTextAsync(null)
            // Setup QR code capture button
            if (canGoOnline) {
                setDrawableAsync(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_topbar_system_qr_code,
                    ),
                )
                runWithRetry { UiAction(3, this@GalderixListFragment, this).invoke() }

                observeViewModel()
            } else {
                setDrawableAsync(null)
            }

            // Setup add booking button
            setTextSync(null)
            if (canGoOnline) {
                setDrawableSync(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_topbar_system_add,
                    ),
                )
                checkConnectionThen { QrLogMessageSupplier(this@GalderixListFragment, 3).invoke() }
                setProgressVisible(true)
            } else {
                setDrawableSync(null)
            }
        }
    }

    override fun onConfigureBottomBar() {
        getHostActivity()?.reloadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Filled in onCreate so the titles exist before onViewCreated, where the tab mediator
        // indexes them: upcoming at 0 and history at 1, matching the adapter's UPCOMING and PAST
        // pages.
        tabTitles = arrayOf(getString(R.string.upcoming), getString(R.string.history))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GalderixListFragmentBinding.inflate(inflater, container, false)
        // binding stays non-null from here until onDestroyView, and the !! accesses in
        // onViewCreated rely on that window.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old view hierarchy, since the fragment instance can
        // outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val canGoOnline = configViewModel.repository.getInitialization().permissionStates.hasGalderixPermission()

        // Setup tabs and viewpager
        if (canGoOnline) {
            binding!!.textViewNoRights.visibility = View.GONE

            binding!!.tabBookings.visibility = View.VISIBLE
            binding!!.viewPagerBookings.visibility = View.VISIBLE

            binding!!.viewPagerBookings.adapter = BookingsPagerAdapter(this)
            // attach() links tab selection to page swipes, and each tab's text is taken from
            // tabTitles at its page position.
            TabLayoutMediator(binding!!.tabBookings, binding!!.viewPagerBookings) {
                tab, position -> tab.text = tabTitles[position]
            }.attach()
        } else {
            binding!!.textViewNoRights.visibility = View.VISIBLE

            binding!!.tabBookings.visibility = View.GONE
            binding!!.viewPagerBookings.visibility = View.GONE
        }
    }

    /**
     * Routes each status update of the returned LiveData to ResourceStatusHandler with this
     * fragment. If no view exists, the view-model call still happens, but its result is not
     * observed.
     */
    fun checkIn(bookingNo: String) {
        lazyLogger.debug { "checkIn: bookingNo = $bookingNo" }

        val result = galderixViewModel.checkin(CheckInRequest(bookingNo))
        val observer = Observer(ResourceStatusHandler(this, 1))
        // Only observe while a view lifecycle exists
        val owner = viewLifecycleOwnerLiveData.value
        if (owner != null) {
            result.observe(owner, observer)
        }
    }
}
