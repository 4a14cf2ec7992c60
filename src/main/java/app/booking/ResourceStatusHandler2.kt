/*
 * Routes a result to one of three fragment types chosen by id: 0 revalidates a booking creation
 * form, 1 renders an event details Resource, and any other id handles a feedback submission
 * Resource. The target is cast to the fragment type that matches the id, so the caller must pair
 * them or a ClassCastException follows. In both Resource cases the status picks one of four paths:
 * bind or confirm on success, delegate errors to the activity, show progress while loading, or
 * report a connection failure.
 */
package app.booking

import about.ui.FeedbackFragment
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.di3.Resources2
import app.event.cancellation.ErrorStateUpdater
import app.event.cancellation.EventDetailsFragment
import app.logging2.eventReloadNeeded
import app.splash.ConnectionErrorAlertTask
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.event.model.EventDetailsResponse
import com.selbevia.origo.api.logger.ConnectionErrors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResourceStatusHandler2(
    val target: AnalyticsBaseFragment,
    val id: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (id) {
            0 -> {
                // Throws ClassCastException unless the result is a String; the string itself plays
                // no part in the revalidation that follows.
                result as String
                (target as BookingCreationFragment).validateForm(showFacilityError = true)
            }
            1 -> {
                val resource = result as Resource<*>
                when (resource.status) {
                    Status.SUCCESS -> (target as EventDetailsFragment).bindEventDetails(
                        resource.data as EventDetailsResponse?
                    )
                    Status.ERROR -> {
                        (target as EventDetailsFragment).apply {
                            // The updater, built from this fragment and the resource, is handed to
                            // the activity's error handling as its callback.
                            mainActivity?.handleResourceError(resource, ErrorStateUpdater(this@apply, resource))
                        }
                    }
                    Status.LOADING -> {
                        (target as EventDetailsFragment).apply {
                            // A starting load clears the in-memory reload flag and hides the
                            // content behind both the refresh spinner and the progress bar;
                            // binding!! throws if the view is gone.
                            inMemoryCacheViewModel.eventReloadNeeded = false
                            binding!!.swipeRefreshLayout.isRefreshing = true
                            binding!!.itemContainer.visibility = View.GONE
                            binding!!.progress.visibility = View.VISIBLE
                        }
                    }
                    Status.CONNECTION_FAILURE -> {
                        (target as EventDetailsFragment).apply {
                            // Undoes the loading state, putting the content back and stopping both
                            // indicators, before the connection error is shown.
                            binding!!.swipeRefreshLayout.isRefreshing = false
                            binding!!.itemContainer.visibility = View.VISIBLE
                            binding!!.progress.visibility = View.GONE
                            mainActivity?.let { ConnectionErrors.show(it) }
                        }
                    }
                }
            }
            else -> {
                val resource = result as Resource<*>
                when (resource.status) {
                    Status.SUCCESS -> {
                        with(target as FeedbackFragment) {
                            mainActivity?.hideProgress()
                            mainActivity?.setProgressVisible(false)
                            mainActivity?.showSnackbar(
                                Resources2.StringIds.feedback_posted,
                                resource.message
                            )
                            // The host activity finishes four seconds after the snackbar; since
                            // this runs in lifecycleScope, it is cancelled if the fragment is
                            // destroyed first.
                            lifecycleScope.launch {
                                delay(4000)
                                requireActivity().finish()
                            }
                        }
                    }
                    Status.ERROR -> {
                        (target as FeedbackFragment).apply {
                            // Here the error callback runs a ConnectionErrorAlertTask built for
                            // this fragment and resource.
                            mainActivity?.handleResourceError(resource) { ConnectionErrorAlertTask(1, this@apply, resource).invoke() }
                        }
                    }
                    Status.LOADING -> {
                        (target as FeedbackFragment).apply {
                            // Unlike the event details path, loading here only shows the
                            // activity's progress; content visibility is left unchanged.
                            mainActivity?.showProgress()
                        }
                    }
                    Status.CONNECTION_FAILURE -> {
                        (target as FeedbackFragment).apply {
                            mainActivity?.hideProgress()
                            mainActivity?.let { ConnectionErrors.show(it) }
                        }
                    }
                }
            }
        }
    }
}
