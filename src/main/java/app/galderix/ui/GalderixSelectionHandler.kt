/*
 * Handles the result of an availability lookup for one zone, passed in as a Resource callback. On
 * success it either shows a dialog explaining why nothing can be chosen or opens
 * GalderixSelectionFragment. It passes that fragment the zone, the criteria, the selectable items
 * and a URL-encoded marker list. A loading status is ignored, and every other status hides
 * progress and shows a snackbar. The owning fragment provides the logger, strings, the activity
 * and the fragment manager.
 */
package app.galderix.ui

import androidx.core.os.bundleOf
import app.R
import app.accountswitch.PreferenceLogSupplier
import app.dialog.AlertDialogFragment
import app.ui.ListLogSupplier
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.galderix.model.GalderixAvailability
import com.jalletia.one.galderix.model.GalderixZoneInfo
import com.jalletia.one.galderix.model.TimeSlotCriteria
import java.net.URLEncoder

class GalderixSelectionHandler(
    private val fragment: OneTimeBookingFragment,
    private val zone: GalderixZoneInfo,
    private val criteria: TimeSlotCriteria
) : Function1<Resource<List<GalderixAvailability>>, Unit> {

    override fun invoke(it: Resource<List<GalderixAvailability>>) {
        when (it.status) {
            Status.SUCCESS -> {
                fragment.getMainActivity()?.hideProgress()
                // Null data counts as an empty list, so it leads to the no-availability dialog.
                val availabilities = it.data.orEmpty()
                fragment.logger.debug(ListLogSupplier(availabilities, 1))

                if (availabilities.isEmpty()) {
                    // The two dialogs use different tags, so the zone case and the timeslot case
                    // can be told apart in the fragment manager.
                    AlertDialogFragment.createWithOptions(
                        title = fragment.getString(R.string.no_galderix_available),
                        message = fragment.getString(R.string.no_hotdesks_in_zone),
                        positiveButton = fragment.getString(R.string.ok),
                        clickListener = NoOpDialogClickListener()
                    ).show(fragment.parentFragmentManager, "OneTimeGalderixBookingFragment.showGalderixSelection#zone")
                } else {
                    // An item is selectable only if it is available and its galderix is active.
                    // For example, five results with one inactive and one unavailable leave three.
                    val availableAvailabilities = availabilities.filter { a -> a.available && a.galderix.active }
                    fragment.logger.debug(PreferenceLogSupplier(availableAvailabilities, 1))
                    if (availableAvailabilities.isEmpty()) {
                        AlertDialogFragment.createWithOptions(
                            title = fragment.getString(R.string.no_timeslots_available),
                            message = fragment.getString(R.string.no_hotdesks_for_timeslot),
                            positiveButton = fragment.getString(R.string.ok),
                            clickListener = NoOpDialogClickListener()
                        ).show(fragment.parentFragmentManager, "OneTimeGalderixBookingFragment.showGalderixSelection#timeslot")
                    } else {
                        // Markers are built from every active item, including the unavailable
                        // ones, while ARG_HOTDESKS gets only the selectable items. In the
                        // five-item example, the markers cover four items while the list passed on
                        // holds three.
                        val availabilitiesFiltered = availabilities.filter { a ->
                            a.galderix.active }
                        val markerInputStr = availabilitiesFiltered.joinToString { GalderixAvailabilityMapper().invoke(it).toString() }
                        fragment.logger.debug(MarkerOrAvatarLogger(markerInputStr, 0))
                        // The comma-joined markers are wrapped in brackets and then form-encoded
                        // as UTF-8, so the bracket and comma characters are escaped in the encoded
                        // result.
                        val markers = URLEncoder.encode("[$markerInputStr]", "UTF-8")
                        fragment.logger.debug(EncodedMarkersLogger(markers, 0))

                        fragment.getMainActivity()?.addFragment(GalderixSelectionFragment().apply {
                            arguments = bundleOf(
                                "ARG_ZONE" to zone,
                                "ARG_CRITERIA" to this@GalderixSelectionHandler.criteria,
                                "ARG_HOTDESKS" to availableAvailabilities,
                                "ARG_MARKERS" to markers
                            )
                        }, true, false)
                    }
                }
            }

            // A loading status leaves any progress indicator shown by the caller untouched.
            Status.LOADING -> {
                // Do nothing
            }

            else -> {
                // Any status that is neither success nor loading is treated as a failure, and the
                // Resource message is passed on as the snackbar description.
                fragment.getMainActivity()?.hideProgress()
                fragment.getMainActivity()?.showSnackbar(
                    resId = R.string.unable_to_fetch_hotdesks,
                    description = it.message
                )
            }
        }
    }

}
