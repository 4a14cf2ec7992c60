package app.notifications.ui

import androidx.core.view.isVisible
import androidx.paging.r0_2
import app.ui.LazyJsonLog
import com.jalletia.common.model.Status
import com.jalletia.one.common.error.ResourceException
import kotlinx.coroutines.flow.FlowCollector

class LoadStateCollector(
    private val fragment: NotificationsFragment,
) : FlowCollector<r0_2> {
    override suspend fun emit(value: r0_2) {
        fragment.logger.trace(LazyJsonLog(value, 2))

        when (value) {
            is r0_2.b_2 -> {
                // Assumes the binding is still attached; collecting after the view is destroyed
                // would throw.
                with(fragment.binding!!) {
                    refreshLayout.isRefreshing = true
                    recyclerView.isVisible = false
                    // Loading hides the list and shows the shimmer placeholder instead.
                    shimmerLayout.isVisible = true
                }
            }
            is r0_2.c_2 -> {
                with(fragment.binding!!) {
                    refreshLayout.isRefreshing = false
                    shimmerLayout.isVisible = false
                    recyclerView.isVisible = true
                }
            }
            is r0_2.a_2 -> {
                // A failure that is not a ResourceException, or has another status, is only logged
                // and leaves the views unchanged.
                when ((value.b as? ResourceException)?.resource?.status) {
                    Status.CONNECTION_FAILURE -> {
                        fragment.showList()
                    }
                    Status.ERROR -> {
                        // The cast cannot fail here, since a matching status already proved the
                        // type.
                        val error = (value.b as ResourceException).resource
                        fragment.getMainActivity()?.handleResourceError(
                            resource = error,
                            action = ShowErrorAction(
                                fragment = fragment,
                                isNeedResultToBack = true,
                                error = error
                            )
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
