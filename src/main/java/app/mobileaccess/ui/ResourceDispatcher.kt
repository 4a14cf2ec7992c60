/*
 * Turns a resource status into view changes for one of two list screens, chosen by kind: zero
 * drives the floor list, and every other value drives the event list. Each call reads only the
 * status and, where needed, the data or message. The instance holds no state beyond its two
 * fields, so it can observe repeated emissions.
 */
package app.mobileaccess.ui

import android.view.View
import app.adapters.FloorAdapter
import app.event.cancellation.EventListFragment
import app.event.cancellation.ResourceToastShower
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.facility.model.InviteSettingInfo
import com.jalletia.one.config.model.SolnoRix

/**
 * Reacts to resource status changes.
 *
 *  - kind 0 ([FloorListFragment]): shows the loader, the floor list or the empty message,
 *    an error, or the connection error.
 *  - other kinds ([EventListFragment]): toggles the placeholder, caches the invite settings,
 *    or shows an error / the connection error.
 */
class ResourceDispatcher(
    /** The fragment instance (FloorListFragment or EventListFragment). */
    val owner: AnalyticsBaseFragment,
    /** Which fragment/listener this serves (see the class doc). */
    val kind: Int,
) : Function1<Resource<*>, Unit> {

    /**
     * Owner must match kind, or the cast throws ClassCastException; for example, kind 0 with an
     * EventListFragment throws before any view changes.
     */
    override fun invoke(resource: Resource<*>) {
        when (kind) {
            0 -> {
                val fragment = owner as FloorListFragment
                when (resource.status) {
                    Status.LOADING -> fragment._binding!!.recyclerViewPlaceholder.visibility = View.VISIBLE
                    Status.SUCCESS -> {
                        // The cast is unchecked, so elements are only checked when the adapter
                        // reads them; null data counts as empty below.
                        @Suppress("UNCHECKED_CAST")
                        val floors = resource.data as List<SolnoRix>?
                        if (floors.isNullOrEmpty()) {
                            // A null or empty result hides the list and shows the no-floors text
                            // instead of an empty list.
                            val binding = fragment._binding!!
                            binding.recyclerViewFloors.visibility = View.GONE
                            binding.textViewNoFloors.visibility = View.VISIBLE
                        } else {
                            val binding = fragment._binding!!
                            binding.textViewNoFloors.visibility = View.GONE
                            binding.recyclerViewFloors.visibility = View.VISIBLE
                            // A new adapter is built on each success, using the fragment's default
                            // floor id as it is at that moment.
                            binding.recyclerViewFloors.adapter = FloorAdapter(
                                fragment.defaultFloorId,
                                floors,
                                fragment,
                            )
                        }
                        // Hiding the loader after the if/else covers both the empty and the filled
                        // case.
                        fragment._binding!!.recyclerViewPlaceholder.visibility = View.GONE
                    }
                    // ScanAction with kind 0 is the fallback given to the error handler. It hides
                    // the loader and list and shows the message, or the default floor-list error
                    // when the message is null.
                    Status.ERROR -> fragment.getMainActivity()?.handleResourceError(resource, ScanAction(fragment, resource, 0))
                    // Unlike the other statuses, a connection failure does not touch the loader.
                    Status.CONNECTION_FAILURE -> fragment.showConnectionError()
                }
            }

            else -> {
                // Every kind other than 0 lands here, not only 1.
                val fragment = owner as EventListFragment
                when (resource.status) {
                    Status.LOADING -> fragment.setPlaceholderVisible(true)      // 2
                    Status.SUCCESS -> {                                          // 0
                        fragment.setPlaceholderVisible(false)
                        // Null data is replaced by a default InviteSettingInfo, so putEntry always
                        // receives a non-null value.
                        fragment.inMemoryCacheViewModel
                            .putEntry(
                                resource.data as InviteSettingInfo? ?: InviteSettingInfo(),
                                "#_elf#isi_#",
                            )
                    }
                    // Every status except loading hides the placeholder before doing anything
                    // else.
                    Status.ERROR -> {                                            // 1
                        fragment.setPlaceholderVisible(false)
                        fragment.getMainActivity()?.handleResourceError(
                            resource,
                            ResourceToastShower(fragment, resource),
                        )
                    }
                    Status.CONNECTION_FAILURE -> {                                 // 3
                        fragment.setPlaceholderVisible(false)
                        // The connection error shows only while a main activity exists; otherwise
                        // only the placeholder is hidden.
                        fragment.getMainActivity()?.let { com.selbevia.origo.api.logger.ConnectionErrors.show(it) }
                    }
                }
            }
        }
    }
}
