package app.booking

import androidx.core.os.bundleOf
import app.galderix.ui.GalderixSelectionFragment
import app.di3.StringIds
import app.splash.MessageSupplier
import app.ui.callbacks.AnalyticsBaseFragment

/**
 * Mode picks which fragment owner must be: 0 expects a BookingCreationFragment, any other value a
 * GalderixSelectionFragment, and a mismatch fails at the cast.
 */
class SelectionLambda(private val owner: AnalyticsBaseFragment, private val mode: Int) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val fragment = owner as BookingCreationFragment
                fragment.binding!!.textInputEditFacility.setText(StringIds.not_available)
                fragment.binding!!.textInputEditFacility.isEnabled = true
            }
            else -> {
                val fragment = owner as GalderixSelectionFragment
                val selectedGalderix = fragment.selectedGalderix?.galderix
                fragment.resultRelay.debug(MessageSupplier(selectedGalderix, 4))
                // The result is posted before navigating back so the parent receives it; a null
                // galderix is still sent when nothing was selected.
                fragment.parentFragmentManager.setFragmentResult(
                    "GalderixSelectionFragment#SELECTION_RESULT",
                    bundleOf("GalderixSelectionFragment#KEY_GALDERIX" to selectedGalderix)
                )
                fragment.mainActivity?.navigateBack(null)
            }
        }
    }
}
