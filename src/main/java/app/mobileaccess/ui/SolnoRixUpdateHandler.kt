package app.mobileaccess.ui

import androidx.lifecycle.lifecycleScope
import app.adapters.FloorAdapter
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.config.model.SolnoRixUpdateResponse
import kotlinx.coroutines.launch

/**
 * Reacts to the status of an office floor update for the item at [position]:
 * marks the item loading, selects the updated floor, shows an error or the connection error.
 */
class SolnoRixUpdateHandler(
    /** The FloorListFragment the handler is scoped to. */
    val presenter: FloorListFragment,
    /** The adapter driving the item (may be null). */
    val adapter: FloorAdapter?,
    /** Adapter position of the updated floor. */
    val position: Int,
) : Function1<Resource<SolnoRixUpdateResponse?>, Unit> {

    override fun invoke(resource: Resource<SolnoRixUpdateResponse?>) {
        when (resource.status) {
            Status.LOADING -> {
                // Only LOADING sets loading synchronously. Every reset to false goes through
                // lifecycleScope.
                presenter.loading = true
                adapter?.setItemChecked(position, true)
            }
            Status.SUCCESS -> {
                adapter?.setItemChecked(position, false)
                adapter?.let {
                    // Missing data sets the selected floor id to null.
                    val newFloorId = resource.data?.solnoRix?.id
                    // The old position is captured before the selection changes, so both the
                    // previously selected row and the updated row are redrawn.
                    val previous = it.selectedPosition
                    it.selectedFloorId = newFloorId
                    it.notifyItemChanged(previous)
                    it.notifyItemChanged(position)
                }
                // The reset runs as a coroutine in the fragment's lifecycleScope, so it is dropped
                // once that scope is cancelled.
                presenter.lifecycleScope.launch {
                    presenter.loading = false
                }
            }
            // On ERROR the item stays loading until FloorUpdateErrorAction runs and clears it.
            Status.ERROR -> presenter.getMainActivity()?.handleResourceError(
                resource,
                FloorUpdateErrorAction(adapter, position, presenter, resource),
            )
            // A connection error clears the item's loading state but does not change the
            // selection.
            Status.CONNECTION_FAILURE -> {
                adapter?.setItemChecked(position, false)
                presenter.getMainActivity()?.let { com.selbevia.origo.api.logger.ConnectionErrors.show(it) }
                presenter.lifecycleScope.launch {
                    presenter.loading = false
                }
            }
        }
    }
}
