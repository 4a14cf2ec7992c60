package app.booking

import com.jalletia.one.facility.viewmodel.FacilityViewModel
import kotlinx.coroutines.flow.collectLatest

private suspend fun BookingInstanceListFragment.collectBookingInstances() {
    val bookingInstancePagingFlow = (viewModel.value as FacilityViewModel).getBookingInstances(booking.bookingId, status)
    (viewModel.value as FacilityViewModel).setInstancePagingFlow(bookingInstancePagingFlow)
    // collectLatest cancels an unfinished submitData when a newer page set arrives, so the adapter
    // only holds the latest.
    bookingInstancePagingFlow.collectLatest {
        bookingInstancesAdapter.submitData(it)
    }
}
