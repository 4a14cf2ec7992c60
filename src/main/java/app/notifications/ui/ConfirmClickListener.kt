/*
 * Handles the confirm dialog's positive button by calling the view model's readAll and observing
 * the returned LiveData with the fragment's view lifecycle owner. Each status updates the
 * fragment's views: loading shows the swipe-refresh spinner, success marks items acknowledged in
 * place, error goes through the main activity's error handler, and connection failure calls
 * showList. Every branch but error and connection failure reads binding with !!, so the view must
 * still exist when results arrive.
 */
package app.notifications.ui

import android.content.DialogInterface
import android.view.View
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import app.adapters.NotificationAdapter
import app.R

class ConfirmClickListener(
    private val fragment: NotificationsFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        fragment.logger.debug { "Confirm dialog clicked" }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val list = fragment.notificationViewModel.readAll()
            // If the view lifecycle owner is null, readAll has still been called but its result is
            // never observed.
            fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
                list.observe(owner) { resource ->
                    when (resource.status) {
                        // showError is false, so the callback only stops the spinner and shows the
                        // list, with no snackbar.
                        Status.ERROR -> {
                            // ARRESTARE IL REFRESH
                            fragment.getMainActivity()?.handleResourceError(resource, onLoadError(false, resource))
                        }
                        Status.LOADING -> {
                            // RENDERE VISIBILE IL REFRESH
                            fragment.binding!!.swipeRefreshLayout.isRefreshing = true
                        }
                        Status.SUCCESS -> {
                            val adapter = fragment.binding!!.recyclerViewEvents.adapter as NotificationAdapter
                            val items = adapter.snapshot().items
                            // Flags are flipped on the adapter's current snapshot items, e.g.
                            // acknowledged [true,false,true,false] gives indices [1,3].
                            val indices = items.mapIndexedNotNull { index, n  ->
                                if (!n.isAcknowledged) {
                                    Pair(index, n)
                                } else {
                                    null
                                }
                            }.onEach {  pair -> pair.second.let { it.isAcknowledged = true } }.map {  pair -> pair.first }

                            if (indices.isNotEmpty()) {
                                // One range from the first changed index to the end covers every
                                // changed item: for [1,3] with 4 items it notifies positions 1 to
                                // 3.
                                adapter.notifyItemRangeChanged(indices[0], items.size - indices[0])
                            }

                            fragment.binding!!.swipeRefreshLayout.isRefreshing = false
                            fragment.getMainActivity()?.setProgressVisible(false)
                        }
                        Status.CONNECTION_FAILURE -> {
                            fragment.showList()
                        }
                    }
                }
            }
        }
    }

    // Ripristina la lista dopo un errore e, se richiesto, mostra il messaggio d'errore
    private fun onLoadError(showError: Boolean, resource: Resource<*>): () -> Unit = {
        val binding = fragment.binding!!
        binding.swipeRefreshLayout.isRefreshing = false
        binding.recyclerViewEvents.visibility = View.VISIBLE
        binding.recyclerViewPlaceholder.visibility = View.GONE
        if (showError) {
            fragment.getMainActivity()?.showSnackbar(R.string.error_unknown, resource.message)
        }
    }
}
