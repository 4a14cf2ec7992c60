package app.mobileaccess.ui

import androidx.lifecycle.lifecycleScope
import app.adapters.FloorAdapter
import app.di3.StringIds
import app.splash.ContentActivity
import com.jalletia.common.model.Resource
import com.jalletia.one.config.model.SolnoRixUpdateResponse
import kotlinx.coroutines.launch

/**
 * Error action for a failed office floor update: clears the item's loading state,
 * shows the update error and resets the fragment's loading state.
 */
class FloorUpdateErrorAction(
    /** The adapter driving the item (may be null). */
    val adapter: FloorAdapter?,
    /** Adapter/item position to toggle loading for. */
    val position: Int,
    /** The FloorListFragment the handler is scoped to. */
    val presenter: FloorListFragment,
    /** The failed resource whose message is shown. */
    val resource: Resource<SolnoRixUpdateResponse?>,
) : Function0<Unit> {

    override fun invoke() {
        // A null adapter skips only the item reset; the snackbar and the loading reset still
        // happen.
        val itemAdapter = adapter
        if (itemAdapter != null) {
            itemAdapter.setItemChecked(position, false)
        }

        val fragment = presenter
        fragment.getMainActivity()?.let {
            // The snackbar is shown only while a main activity is attached.
            ContentActivity.showSnackbar(
                it,
                resId = 0,
                titleResId = StringIds.error_floor_update,
                message = resource.message,
            )
        }

        // This matches the other handlers: loading is reset through lifecycleScope, and the reset
        // is dropped once that scope is cancelled.
        fragment.lifecycleScope.launch {
            fragment.loading = false
        }
    }
}
