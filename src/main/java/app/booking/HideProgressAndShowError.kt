/*
 * Hides the facility selection progress bar, then alerts with the error_unknown string and the
 * resource's message; the binding must be non-null.
 */
package app.booking

import android.view.View
import com.jalletia.common.model.Resource
import app.di3.StringIds

class HideProgressAndShowError(
    private val fragment: FacilitySelectionFragment, private val resource: Resource<*>
) : () -> Unit {
    override fun invoke() {
        fragment.binding!!.progressBar.setVisibility(View.GONE)
        fragment.mainActivity?.showAlert(StringIds.error_unknown, resource.message)
    }
}
