/*
 * Handles Resource updates, with kind choosing the target fragment and the reaction to each status
 * ordinal. For kind 0, MobileAccessFragment logs at each status and calls loadConfiguration(false)
 * only on ordinal 0. For other kinds, ordinal 2 is ignored, ordinal 0 stores the zone list and
 * fills the dropdown, and every other ordinal only hides the loading view.
 */
package app.mobileaccess.ui

import app.ui.callbacks.AnalyticsBaseFragment
import app.core.ItemsLogMessage
import app.galderix.ui.RecurringGalderixBookingFragment
import app.ui.AccountLogSupplier
import app.ui.ProgressLogSupplier
import com.jalletia.common.model.Resource
import kotlin.collections.emptyList

/**
 * Reacts to resource updates; [kind] 0 serves [MobileAccessFragment],
 * any other value serves [RecurringGalderixBookingFragment].
 */
internal class ResourceHandler(
    val target: AnalyticsBaseFragment,
    val kind: Int
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (kind) {
            0 -> {
                // Ordinals other than 2 and 0 all reach the error log.
                val ordinal = resource.status.ordinal
                val fragment = target as MobileAccessFragment
                when (ordinal) {
                    2 -> {
                        fragment.eventChannel.debug(AccountLogSupplier(3))
                    }

                    0 -> {
                        fragment.eventChannel.debug(ProgressLogSupplier(2))
                        fragment.loadConfiguration(false)
                    }

                    else -> {
                        fragment.eventChannel.error(AlertOrSwitchLog(0))
                    }
                }
            }

            else -> {
                val ordinal = resource.status.ordinal
                // Ordinal 2 leaves the loading view shown and the zone list unchanged.
                if (ordinal != 2) {
                    val fragment = target as RecurringGalderixBookingFragment
                    if (ordinal == 0) {
                        @Suppress("UNCHECKED_CAST")
                        val data = resource.data as List<Nothing>?
                        fragment.setZoneList(data ?: emptyList())
                        fragment.logger.debug(ItemsLogMessage(fragment, 4))
                        fragment.hideLoading()
                        // Runs after the list is stored and loading is hidden, so the dropdown is
                        // filled from the new list.
                        fragment.populateZoneDropdown()
                    } else {
                        fragment.hideLoading()
                    }
                }
            }
        }
    }
}
