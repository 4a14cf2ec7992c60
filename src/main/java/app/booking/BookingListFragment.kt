/*
 * Shows bookings in three tabs (upcoming, pending, past) and checks in with QR codes scanned
 * through a registered barcode launcher. `binding` is set in onCreateView and then used by
 * onViewCreated, setLoading and showNoConnection, so those need an inflated view. Each onResume
 * reads and then removes two one-shot preference flags, which may show a snackbar or open the
 * booking-type dialog. After a short delay it checks connectivity, starts a config load and
 * registers the network monitor, which onPause unregisters.
 */
package app.booking

import account.ui.DebugLogAction
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.verification.BookingTypeSelectionFragment
import app.auth.verification.MultiStateHandler
import app.databinding.BookingListBinding
import app.di3.Resources2
import app.log.NetworkMonitor
import app.mobileaccess.ui.ScanAction
import app.pager.FragmentStateAdapterBase
import app.splash.ActivityStateCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.facility.constants.ApprovalStatus
import com.jalletia.one.facility.constants.BookingStatus
import com.jalletia.one.facility.model.CheckInRequest
import com.jalletia.one.facility.viewmodel.FacilityViewModel
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.viewxt.ResultLaunchers
import com.jalletia.one.viewxt.ScanResult2
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mu.KLogger
import mu.KotlinLogging
import androidx.appcompat.content.res.AppCompatResources

class BookingListFragment: BaseHiltWidget() {

    @Inject
    internal lateinit var sharedPreferences: SharedPreferences

    /**
     * Never cleared in this class; every use dereferences it with !!, so calling setLoading or
     * showNoConnection before onCreateView throws.
     */
    var binding: BookingListBinding? = null

    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    /**
     * true hides the empty text, tabs and pager along with showing the placeholder; false only
     * hides the placeholder, so callers must make the wanted content visible themselves.
     */
    fun setLoading(loading: Boolean) {
        with(binding!!) {
            if (loading) {
                pagePlaceholder.visibility = View.VISIBLE
                textViewNoBookings.visibility = View.GONE
                tabBookings.visibility = View.GONE
                viewPagerBookings.visibility = View.GONE
            } else {
                pagePlaceholder.visibility = View.GONE
            }
        }
    }

    val configViewModel: ConfigViewModel by viewModels()
    private val facilityViewModel: FacilityViewModel by viewModels()

    /**
     * One slot per pager position 0..2, filled by BookingPagerAdapter.createFragment; weak
     * references mean a slot's get() can return null once that page is gone.
     */
    val pageFragments: MutableList<WeakReference<BookingListFragment2>?> = mutableListOf(null, null, null)
    /**
     * Only QrCode results with non-null contents reach the callback; any other scan result is
     * dropped.
     */
    val resultLauncher = ResultLaunchers.registerBarcodeScanner(this) { code ->
        (code as? ScanResult2.QrCode)?.contents?.let { value -> QrCodeScanCallback(this)(value) }
    }

    /** Checks in with a scanned QR code; the result goes to MultiStateHandler (kind 1). */
    fun checkInAction(value: String) {
        messageBus.debug(DebugLogAction(value, 1))
        val checkIn = facilityViewModel.checkIn(CheckInRequest(value))
        val handler = MultiStateHandler(this@BookingListFragment, 1)
        // The observer is attached only if a view lifecycle owner exists at call time; otherwise
        // the returned check-in data has no observer from here.
        viewLifecycleOwnerLiveData.value?.let { owner -> checkIn.observe(owner, handler) }
    }

    val messageBus: KLogger = KotlinLogging.logger {}

    /**
     * Created in onCreate, registered after the delay in onResume and unregistered in onPause.
     */
    internal lateinit var networkConnectionMonitor: NetworkMonitor

    lateinit var tabTitles: Array<String>

    var approvalStatus: ApprovalStatus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order must match pager positions: 0 upcoming, 1 pending, 2 past, as in createFragment.
        tabTitles = arrayOf(
            getString(Resources2.StringIds.upcoming),
            getString(Resources2.StringIds.pending),
            getString(Resources2.StringIds.past),
        )
        networkConnectionMonitor = NetworkMonitor(
            context = requireContext(),
            onConnectionChangeListener = ActivityStateCallback(this, 1)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BookingListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onPause() {
        networkConnectionMonitor.unregister()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A missing or unknown stored name maps to null, so no snackbar is shown; removing the key
        // right after makes each stored status produce one snackbar only.
        approvalStatus = ApprovalStatus.mapName[sharedPreferences.getString(PREF_APPROVAL_BOOKING_RESULT_SOURCE, null)]
        sharedPreferences.edit {
            remove(PREF_APPROVAL_BOOKING_RESULT_SOURCE)
        }
        approvalStatus?.also { status ->
            mainActivity?.showSnackbar(when(status) {
                ApprovalStatus.APPROVED -> Resources2.StringIds.notification_booking_approved
                else -> Resources2.StringIds.notification_booking_pending
            })
        }
        // After 500 ms the online state is read, the config load is launched as its own coroutine,
        // and only then is the monitor registered.
        lifecycleScope.launch {
            delay(500)
            val isOnline = NetworkMonitor.isOnline(requireContext())
            messageBus.debug(ConnectionStateEvent(isOnline))
            lifecycleScope.launch { ConfigLoadCoroutine(isOnline, this@BookingListFragment).load() }
            networkConnectionMonitor.register()
        }
        // The literal key equals NEW_BOOKING_INITIATED, so the flag read here is the one removed
        // below; a true value opens the dialog once and later resumes see false.
        val newBooking = sharedPreferences.getBoolean("NEW_BOOKING", false)
        sharedPreferences.edit {
            remove(NEW_BOOKING_INITIATED)
        }
        if (newBooking) {
            BookingTypeSelectionFragment().show(parentFragmentManager, BookingTypeSelectionFragment::class.java.canonicalName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mediator titles each tab from tabTitles by position, which has exactly three
        // entries, matching getItemCount.
        val viewPager = binding!!.viewPagerBookings
        viewPager.adapter = BookingPagerAdapter(this)
        TabLayoutMediator(
            binding!!.tabBookings,
            viewPager
        ) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    override fun onConfigureBottomBar() {
        mainActivity?.configureBottomBar()
    }

    override fun onConfigureTitleBar() {
        with(mainActivity) {
            // Returns from onConfigureTitleBar when the host is not a MainActivity, skipping every
            // title-bar update.
            this ?: return
            refreshState()
            setSubtitle(getString(Resources2.StringIds.title_facilities))
            setTextAsync(null)
            setDrawableAsync(null)
            setTextSync(null)
            setDrawableSync(null)
        }
    }

    fun showNoConnection() {
        // Passing false clears both toolbar drawables before the no-connection text replaces the
        // tabs and pager.
        setToolbarActions(false)
        binding!!.textViewNoConnection.visibility = View.VISIBLE
        binding!!.textViewNoBookings.visibility = View.GONE
        binding!!.tabBookings.visibility = View.GONE
        binding!!.viewPagerBookings.visibility = View.GONE
        setLoading(false)
    }

    /**
     * true sets both toolbar icons, passes a ScanAction to runWithRetry and an AccountLookupAction
     * to checkConnectionThen; false only clears the icons. Both branches do nothing without a
     * MainActivity.
     */
    fun setToolbarActions(showButtons: Boolean) {
        if (showButtons) {
            with(mainActivity) {
                this ?: return
                setDrawableAsync(AppCompatResources.getDrawable(requireContext(), Resources2.DrawableResources.ic_topbar_system_qr_code))
                observeViewModel()
                runWithRetry(ScanAction(this@BookingListFragment, this, 1))
                setDrawableSync(AppCompatResources.getDrawable(requireContext(), Resources2.DrawableResources.ic_topbar_system_add))
                setProgressVisible(true)
                checkConnectionThen(AccountLookupAction(this@BookingListFragment))
            }
        } else {
            with(mainActivity) {
                this ?: return
                setDrawableAsync(null)
                setDrawableSync(null)
            }
        }
    }

    private class BookingPagerAdapter(private val container: BookingListFragment) : FragmentStateAdapterBase(container) {

        /**
         * Fixed at three pages; any other position makes createFragment throw.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            val fragment = when(position) {
                0 -> BookingListFragment2().apply { arguments = bundleOf(ARG_STATUS to BookingStatus.UPCOMING) }
                1 -> BookingListFragment2().apply { arguments = bundleOf(ARG_STATUS to BookingStatus.PENDING) }
                2 -> BookingListFragment2().apply { arguments = bundleOf(ARG_STATUS to BookingStatus.PAST) }
                else -> throw IndexOutOfBoundsException("Invalid tab index!")
            }
            // Recorded only after a valid position is matched, so indices stay within the
            // three-slot list.
            container.pageFragments[position] = WeakReference(fragment)
            return fragment
        }
    }

    companion object {
        /**
         * Argument key under which each page receives its BookingStatus.
         */
        private const val ARG_STATUS = "ARG_STATUS"
        /**
         * Preference key holding an ApprovalStatus name, consumed in onResume.
         */
        private const val PREF_APPROVAL_BOOKING_RESULT_SOURCE = "APPROVAL_STATUS"
        private const val NEW_BOOKING_INITIATED = "NEW_BOOKING"
    }
}
