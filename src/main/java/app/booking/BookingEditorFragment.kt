package app.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.BookingEditorFragmentBinding
import app.di3.StringIds
import app.log.BundleCompat
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.BookingDetailsRequest
import com.jalletia.one.facility.model.BookingDetailsResponse
import com.jalletia.one.facility.viewmodel.FacilityViewModel
import com.jalletia.one.view.activity.MainActivity
import mu.KLogger
import mu.KotlinLogging

/**
 * Edits a booking's title and requirements. Saving sends the booking back with everything else
 * as it was; [ResourceStateHandler] (mode 0) goes back on success and hands errors to the host.
 */
class BookingEditorFragment : BaseHiltPreference() {

    val eventBus: KLogger = KotlinLogging.logger {}

    val viewModel: FacilityViewModel by viewModels()

    var binding: BookingEditorFragmentBinding? = null

    var booking: BookingDetailsResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        booking = BundleCompat.getParcelableCompat(arguments, ARG_BOOKING, BookingDetailsResponse::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BookingEditorFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.firstInput.setText(booking?.title)
        binding.secondInput.setText(booking?.requirement)
        binding.buttonSubmit.setOnClickListener { save() }
        // A blank title disables saving and shows why (FieldCallback type 0).
        binding.firstInput.doAfterTextChanged { FieldCallback(this, 0).invoke(it?.toString() ?: "") }
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    override fun onConfigureTitleBar() {
        mainActivity?.run {
            refreshState()
            setSubtitle(getString(StringIds.edit_booking))
        }
    }

    override fun onConfigureBottomBar() {
        mainActivity?.observeConfig()
    }

    /** Sends the edited title and requirements with the rest of the booking unchanged. */
    fun save() {
        val current = booking ?: return
        val binding = binding ?: return
        val request = BookingDetailsRequest(
            bookingId = current.bookingId,
            title = binding.firstInput.text?.toString(),
            description = current.description,
            objective = current.objective,
            agenda = current.agenda,
            startDate = current.startDate,
            endDate = current.endDate,
            recurrenceFrequency = current.recurrenceFrequency,
            daysOfWeek = current.daysOfWeek,
            monthlyRecurrenceOption = current.monthlyRecurrenceOption,
            monthlyRecurrenceOptionLabel = current.monthlyRecurrenceOptionLabel,
            allDay = current.allDay,
            startTime = current.startTime,
            endTime = current.endTime,
            requirement = binding.secondInput.text?.toString(),
            facilityId = current.facility?.facilityId,
            facility = current.facility,
        )
        val result = viewModel.updateBooking(current.bookingId, request)
        val handler = ResourceStateHandler(this, 0)
        viewLifecycleOwnerLiveData.value?.let { owner ->
            result.observe(owner, Observer<Resource<Long>> { handler(it) })
        }
    }

    companion object {
        private const val ARG_BOOKING = "ARG_BOOKING"

        fun newInstance(booking: BookingDetailsResponse): BookingEditorFragment =
            BookingEditorFragment().apply { arguments = bundleOf(ARG_BOOKING to booking) }
    }
}
