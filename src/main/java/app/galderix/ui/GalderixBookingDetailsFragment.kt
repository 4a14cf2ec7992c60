/*
 * Shows one Galderix booking and refreshes it on demand. onCreate reads the booking id and status
 * from the arguments. Each resume and each pull-to-refresh gesture calls refreshBooking, which
 * asks GalderixViewModel for the booking and hands the result to BookingRefreshHandler while a
 * view exists. The title bar, the bottom bar and navigation all go through the hosting
 * MainActivity, and do nothing when the host is some other activity. From here the user can move
 * to the cancellation or recurring screens, or confirm ending the booking in a dialog.
 */
package app.galderix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.galderix.viewmodel.GalderixViewModel
import com.jalletia.one.view.activity.MainActivity
import app.R
import androidx.appcompat.content.res.AppCompatResources
import app.databinding.GalderixBookingDetailsBinding
import app.dialog.AlertDialogFragment
import app.log.DispatcherProvider
import app.log.getSerializableCompat
import app.splash.BackClickListener
import app.splash.BookingRefreshHandler
import app.splash.ContentActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GalderixBookingDetailsFragment :
    BookingDetailsFragmentBase() {

    lateinit var dispatcherProvider: DispatcherProvider

    var _binding: GalderixBookingDetailsBinding? = null

    var bookingId: Long = 0

    var bookingStatus: GalderixBookingStatus? = null

    val galderixViewModel by viewModels<GalderixViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This stays null when the arguments are missing or hold no status under this key.
        bookingStatus = getArguments()?.getSerializableCompat(
            "ARG_STATUS",
            GalderixBookingStatus::class.java
        )
        // This is 0 both when there are no arguments (through the elvis) and when the key is
        // absent, since getLong defaults to 0.
        bookingId = getArguments()?.getLong("ARG_BOOKING_ID") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GalderixBookingDetailsBinding.inflate(inflater, container, false)

        // A pull-to-refresh gesture takes the same reload path as onResume.
        _binding!!.root.setOnRefreshListener { refreshBooking() }

        return _binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // Each resume schedules one refresh, 500 ms later; lifecycleScope cancels it if the
        // fragment is destroyed first.
        lifecycleScope.launch {

            delay(500)
            refreshBooking()
        }
    }

    fun refreshBooking() {
        // The load is still requested when no view exists; only the observer is skipped.
        val booking = galderixViewModel.loadGalderixBooking(bookingId)
        // Only observe while a view lifecycle owner exists
        viewLifecycleOwnerLiveData.value?.let { owner ->
            booking.observe(owner, Observer(BookingRefreshHandler(this, 1)))
        }
    }

    override fun onConfigureTitleBar() {
        val activity = getMainActivity()
        // A host that is not MainActivity leaves the title bar unchanged.
        if (activity != null) {
            activity.let {
                it.refreshState()
                it.setSubtitle(it.getString(R.string.galderix_details))
                it.observeViewModel()
                it.setTextAsync(null)
                it.setDrawableAsync(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_topbar_system_chevron_left)
                )
                it.runWithRetry { BackClickListener(it).onClick(null) }
                it.setDrawableSync(null)
                it.setTextSync(null)
            }
        }
    }

    /**
     * This passes the whole booking with cancel-all set and no instance list, so the cancellation
     * screen works on every occurrence.
     */
    fun openBookingDetails(booking: GalderixBookingDetails) {
        getMainActivity()?.addFragment(
            GalderixCancellationFragment().apply {
                arguments = bundleOf(
                    "ARG_BOOKING" to booking,
                    "ARG_INSTANCES" to null,
                    "ARG_CANCEL_ALL" to true
                )
            },
            addToBackStack = true,
            allowStateLoss = false
        )
    }

    fun openRecurringDetails(booking: GalderixBookingDetails) {
        getMainActivity()?.apply {
            addFragment(
                RecurringBookingsFragment().apply {
                    arguments = bundleOf("ARG_BOOKING" to booking)
                },
                addToBackStack = true,
                allowStateLoss = false
            )
        }
    }

    fun endBooking(bookingId: Long?) {
        // A null id shows no dialog.
        if (bookingId == null) return
        // DialogConfirmListener receives the id, so the confirming click can act on this booking.
        val dialogFragment = AlertDialogFragment.createWithOptions(
            getString(R.string.end_booking),
            getString(R.string.end_booking_confirmation),
            getString(R.string.yes),
            getString(R.string.no),
            R.color.system_error,
            0,
            clickListener = DialogConfirmListener(this, bookingId)
        )
        // The dialog is tied to the child fragment manager under a fixed tag.
        dialogFragment.show(
            childFragmentManager,
            "GalderixBookingDetailsFragment.endBooking"
        )
    }

    override fun onConfigureBottomBar() {
        getMainActivity()?.observeConfig()
    }

    override fun getMainActivity(): MainActivity? {
        // as? yields null when the fragment is detached or hosted elsewhere, and callers' ?.
        // chains then skip navigation.
        return activity as? MainActivity
    }
}
