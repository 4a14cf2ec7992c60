/*
 * Sends one booking request through the view model's repository and stores the converted response
 * in the target LiveData, which BookGalderixLambda has already set to loading.
 */
package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.jalletia.one.galderix.model.GalderixBookingRequest
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

class BookGalderixCall(
    private val target: MutableLiveData<Resource<GalderixBookingDetails>>,
    private val viewModel: GalderixViewModel,
    private val request: GalderixBookingRequest
) {

    suspend operator fun invoke() {
        // The LiveData value setter has to run on the main thread.
        target.value = ResponseUtils
            .toResource(viewModel.repository.createBooking(request))
    }

}
