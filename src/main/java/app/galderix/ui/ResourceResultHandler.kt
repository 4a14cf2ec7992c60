/*
 * Applies an asynchronous result to one of two screens chosen by kind. For the recurring booking
 * form it caches the fetched frequency list in shared preferences and refills the frequency
 * dropdown, or reports the failure. For the re-login screen it stores the received device token
 * and writes a debug entry.
 */
package app.galderix.ui

import app.accountswitch.LogMessageSupplier
import app.di3.StringIds
import app.log.PrefsCache
import app.login2.ReLoginFragment
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.common.model.Resource
import com.jalletia.one.common.model.SystemData

class ResourceResultHandler(
    val target: AnalyticsBaseFragment,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kind 0 expects a Resource of SystemData lists for a RecurringGalderixBookingFragment; any
     * other kind expects a nullable String token for a ReLoginFragment.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val resource = value as Resource<List<SystemData>>
                // Status ordinal 0 carries the frequency list; ordinal 2 is ignored.
                val ordinal = resource.status.ordinal
                when (ordinal) {
                    // This return comes before the target cast, so such a result never touches the
                    // fragment or its loading state.
                    2 -> return
                    else -> {
                        val fragment = target as RecurringGalderixBookingFragment
                        when (ordinal) {
                            0 -> {
                                val allList = resource.data ?: emptyList()
                                // Entries coded ONE_TIME are dropped before caching, and null data
                                // caches an empty list.
                                val filtered = allList.filter { it.code != "ONE_TIME" }
                                val editor = fragment.sharedPreferences.edit()
                                PrefsCache.writeList(editor, "rhbf_recfreqlist", filtered)
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so reads made by the next calls already
                                // see the list.
                                editor.apply()
                                fragment.hideLoading()
                                fragment.populateRecurrenceFrequencyDropdown()
                            }
                            else -> {
                                fragment.hideLoading()
                                val activity = fragment.getMainActivity()
                                if (activity != null) {
                                    activity.showSnackbar(StringIds.error_unknown, resource.message)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // A null token is stored as an empty string.
                val token = (value as String?) ?: ""
                val fragment = target as ReLoginFragment
                fragment.deviceToken = token
                fragment.disposables.debug(LogMessageSupplier(fragment, 2))
            }
        }
    }
}
