/*
 * Consumes the availability result for one zone and time criteria on the recurring-booking screen.
 * On success it hides loading. It stops with an alert if the zone returned no entries, or none
 * that are both available and active. Otherwise it builds a marker list from every active entry,
 * URL-encodes it, and opens GalderixSelectionFragment with the zone, criteria, filtered entries
 * and markers as arguments. On error it hides loading and shows a snackbar with the resource
 * message. Any other status is ignored, so loading stays visible.
 */
package app.galderix.ui

import app.splash.ContentActivity
import app.di3.StringIds
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.galderix.model.GalderixAvailability
import com.jalletia.one.galderix.model.GalderixZoneInfo
import com.jalletia.one.galderix.model.TimeSlotCriteria
import app.dialog.AlertDialogFragment
import app.logging.SetupAndReadAllMessage
import app.logging.DeferredStatusMessage
import androidx.core.os.bundleOf
import java.net.URLEncoder

/**
 * Navigates to GalderixSelectionFragment with selected zone info.
 */
class GalderixSelectionHandler2(
    val fragment: RecurringGalderixBookingFragment,
    val zone: GalderixZoneInfo,
    val criteria: TimeSlotCriteria
) : Function1<Resource<*>, Unit> {
    override fun invoke(resource: Resource<*>) {
        val f = fragment
        val data: List<GalderixAvailability>
        when (resource.status) {
            Status.SUCCESS -> {                        f.hideLoading()

                // A null payload is treated as an empty list and so leads to the no-galderix alert
                // below.
                data = resource.data as List<GalderixAvailability>? ?: emptyList()
                f.logger.debug { "showGalderixSelection: availabilities = $data" }

                // The two alerts tell different cases apart: an empty list means the zone has
                // nothing at all, while an empty filtered list means nothing is free for the
                // chosen time slot.
                if (data.isEmpty()) {
                    AlertDialogFragment.Factory.createWithOptions(
                        f.getString(StringIds.no_galderix_available),
                        f.getString(StringIds.no_hotdesks_in_zone),
                        f.getString(StringIds.ok),
                        null,
                        clickListener = NoOpDialogClickListener()
                    )
                        .show(f.parentFragmentManager, "RecurringGalderixBookingFragment.showGalderixSelection#zone")
                    return
                }

                // Keeps only entries whose availability flag and galderix active flag are both
                // true; three entries, one inactive and one unavailable, leave one.
                val available = ArrayList<GalderixAvailability>().apply {
                    data.forEach { availability ->
                        if (availability.available && availability.galderix.active) {
                            add(availability)
                        }
                    }
                }
                f.logger.debug { "showGalderixSelection: available = $available" }

                if (available.isEmpty()) {
                    AlertDialogFragment.Factory.createWithOptions(
                        f.getString(StringIds.no_timeslots_available),
                        f.getString(StringIds.no_hotdesks_for_timeslot),
                        f.getString(StringIds.ok),
                        null,
                        clickListener = NoOpDialogClickListener()
                    )
                        .show(f.parentFragmentManager, "RecurringGalderixBookingFragment.showGalderixSelection#timeslot")
                    return
                }

                // Markers cover every active entry, even unavailable ones, unlike the filtered
                // list passed as ARG_HOTDESKS; each entry is mapped, turned into a string, and the
                // strings are joined with a comma and a space.
                val markers = data.filter { it.galderix.active }
                    .joinToString { GalderixAvailabilityMapper().invoke(it).toString() }
                f.logger.debug(SetupAndReadAllMessage(markers, 1))
                // The joined text is wrapped in brackets and then form-encoded as UTF-8, so spaces
                // become plus signs and brackets and commas become percent escapes.
                val encodedMarkers = URLEncoder.encode("[$markers]", "UTF-8")
                f.logger.debug(DeferredStatusMessage(encodedMarkers, 2))

                val activity = f.getMainActivity()
                // With no activity attached, nothing is opened and the result is dropped.
                if (activity != null) {
                    val savedInstance = GalderixSelectionFragment().apply {
                        arguments = bundleOf(
                            "ARG_ZONE" to zone,
                            "ARG_CRITERIA" to this@GalderixSelectionHandler2.criteria,
                            "ARG_HOTDESKS" to available,
                            "ARG_MARKERS" to encodedMarkers
                        )
                    }
                    activity.addFragment(savedInstance, true, false)
                }
            }

            Status.ERROR -> {
                f.hideLoading()
                val activity = f.getMainActivity()
                if (activity != null) {
                    ContentActivity.showSnackbar(
                        activity,
                        StringIds.unable_to_fetch_hotdesks,
                        resource.message
                    )
                }
            }

            else -> {}
        }
    }
}
