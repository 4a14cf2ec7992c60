/*
 * Opens a FloorListFragment through mainActivity, passing the initialization's solnoRix id, or 0L
 * when that is null. Nothing happens without a mainActivity.
 */
package app.mobileaccess.ui

import androidx.core.os.bundleOf

// Opens floor fragment
class OpenFloorFragmentAction(private val receiver: MobileAccessFragment) : () -> Unit {
    override operator fun invoke() {
        receiver.mainActivity?.addFragment(FloorListFragment().apply {
            arguments = bundleOf(
                "ARG_DEFAULT_FLOOR_ID" to (receiver.configViewModel.repository.getInitialization().solnoRix?.id
                    ?: 0L)
            )
        }, true, false)
    }
}
