/*
 * Reacts to each status of a tenant link request by driving the host's progress spinner, snackbar
 * and connection check. On success it marks the linked account as current, then reloads the user
 * profile and hands that result to NotifyLinkObserver.
 */
package app.signup

import androidx.lifecycle.Observer
import app.R

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.profile.model.AccountInfo


class LinkTenantResultObserver(
        private val fragment: OfficeSelectionFragment,
        private val account: AccountInfo?
) : (Resource<*>) -> Unit {
    /**
     * LOADING shows the spinner. ERROR and CONNECTION_FAILURE hide it. SUCCESS leaves it up while the
     * profile reloads.
     */
    override fun invoke(resource: Resource<*>) {
        val eventBus = fragment.backEvents
        when (resource.status) {
            Status.SUCCESS -> {
                eventBus.debug { "Tenant linked" }
                // The current account is set before loadUserProfile is called, so the reload
                // starts only after the selection is stored.
                fragment.profileViewModel.repository.setCurrentAccount(account)
                val liveData = fragment.profileViewModel.loadUserProfile()
                val observer = Observer(NotifyLinkObserver(fragment))
                // If the fragment's view is gone at this point, the profile reload still starts,
                // but nothing observes its result.
                fragment.viewLifecycleOwnerLiveData.value?.let { owner -> liveData.observe(owner, observer) }
            }
            Status.ERROR -> {
                eventBus.error { "Failed to link tenant: ${resource.message}" }
                fragment.host?.hideProgress()
                fragment.host?.showSnackbar(R.string.failed_to_link_tenant, resource.message)
            }
            Status.LOADING -> {
                eventBus.debug { "Linking tenant" }
                fragment.host?.showProgress()
            }
            // Without a connection the request never reached the server: the connection check
            // offers a retry.
            Status.CONNECTION_FAILURE -> {
                eventBus.error { "No connection while linking tenant" }
                fragment.host?.hideProgress()
                // An empty callback is passed, so this observer does nothing more once the
                // connection check finishes.
                fragment.host?.checkConnection {}
            }
        }
    }
}
