/*
 * Handles zone-list results for OneTimeBookingFragment. On success it caches the zones in shared
 * preferences under "othbf_zonelist" and then builds the zone dropdown. On any status other than
 * LOADING or SUCCESS it hides progress and shows the error message.
 */
package app.galderix.ui

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import app.log.PrefsCache
import app.res.R

internal class ZoneListCallback(private val fragment: OneTimeBookingFragment) : Function1<Resource<List<Any>>, Unit> {
    override fun invoke(resource: Resource<List<Any>>) {
        when (resource.status) {
            // Nothing to do while the zones are loading
            Status.LOADING -> Unit
            Status.SUCCESS -> {
                // Null data is cached as an empty list.
                val zones = resource.data ?: emptyList()
                val editor = fragment.sharedPreferences.edit()
                PrefsCache.putList(editor, "othbf_zonelist", zones)
                editor.apply()
                fragment.getMainActivity()?.hideProgress()
                // Called only after the zone list has been put into the preferences editor and
                // applied.
                fragment.initZoneDropdown()
            }
            else -> {
                fragment.getMainActivity()?.hideProgress()
                fragment.getMainActivity()?.showSnackbar(
                    R.string.unable_to_fetch_zones,
                    resource.message
                )
            }
        }
    }
}
