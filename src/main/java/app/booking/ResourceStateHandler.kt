/*
 * Routes each Resource update to one of two fragments, chosen by mode, and branches on the numeric
 * ordinal of the status rather than on named constants. Mode 0 drives the activity's progress
 * indicator, back navigation and error handling with a retry. The other mode caches the fetched
 * zones in shared preferences before filling the zone dropdown, or shows a snackbar when the fetch
 * does not succeed.
 */
package app.booking

import app.galderix.ui.RecurringGalderixBookingFragment
import app.logging.RetryAction
import app.log.PrefsCache
import app.di3.StringIds
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.common.model.Resource
import com.selbevia.origo.api.logger.ConnectionErrors

/**
 * Mode 0 handles an edit result on a BookingEditorFragment; any other value handles zone loading
 * on a RecurringGalderixBookingFragment.
 */
class ResourceStateHandler(private val owner: AnalyticsBaseFragment, private val mode: Int) : Function1<Resource<*>, Unit> {
    override fun invoke(resource: Resource<*>) {
        when (mode) {
            0 -> {
                val fragment = owner as BookingEditorFragment
                // Ordinals follow the declaration order of Status, so reordering that enum changes
                // which branch runs; an ordinal not listed here does nothing.
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.mainActivity?.hideProgress()
                        fragment.mainActivity?.navigateBack(null)
                    }
                    1 -> {
                        fragment.mainActivity?.handleResourceError(
                            resource,
                        ) { RetryAction(1, fragment, resource)() }
                    }
                    2 -> {
                        fragment.mainActivity?.showProgress()
                    }
                    3 -> {
                        fragment.mainActivity?.hideProgress()
                        fragment.mainActivity?.let { ConnectionErrors.show(it) }
                    }
                }
            }
            else -> {
                val fragment = owner as RecurringGalderixBookingFragment
                when (resource.status.ordinal) {
                    0 -> {
                        // Null data is stored as an empty list, so the cached zone list is
                        // overwritten rather than left stale.
                        val zones = (resource.data as List<*>?) ?: emptyList<Any?>()
                        val edit = fragment.sharedPreferences.edit()
                        PrefsCache.writeList(edit, "rhbf_zonelist", zones)
                        // apply() updates the in-memory preferences at once and writes them to
                        // disk in the background.
                        edit.apply()
                        fragment.hideLoading()
                        fragment.populateZoneDropdown()
                    }
                    2 -> {
                        // loading
                    }
                    else -> {
                        // Every ordinal except 0 and 2 lands here, so these ordinals stop the
                        // loading indicator and show the resource message with the
                        // unable-to-fetch-zones text.
                        fragment.hideLoading()
                        fragment.mainActivity?.showSnackbar(
                            StringIds.unable_to_fetch_zones,
                            resource.message
                        )
                    }
                }
            }
        }
    }
}
