/*
 * Fetches the details of one booking by id and writes the converted response into a Unit-typed
 * target LiveData, the one CancelBookingLambda sets to loading.
 */
package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

class CancelBookingCall(
    private val target: MutableLiveData<Resource<Unit>>,
    private val viewModel: GalderixViewModel,
    private val bookingId: Long
) {

    suspend operator fun invoke() {
        target.value = ResponseUtils
            .toResource(viewModel.repository.fetchBookingDetails(bookingId))
    }

}
