package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

/**
 * Reads one booking instance by id and stores the converted response as GalderixBookingDetails.
 */
class LoadBookingDetailsCall(
    private val target: MutableLiveData<Resource<GalderixBookingDetails>>,
    private val viewModel: GalderixViewModel,
    private val bookingId: Long
) {

    suspend operator fun invoke() {
        // The result of getBookingInstance replaces the loading value written by the lambda.
        target.value = ResponseUtils
            .toResource(viewModel.repository.getBookingInstance(bookingId))
    }

}
