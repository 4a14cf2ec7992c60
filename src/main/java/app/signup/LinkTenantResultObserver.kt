package app.signup

import app.signup.OfficeSelectionFragment.OfficeLiveDataObserver

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.profile.model.AccountInfo

import ui.UnauthorizedFragment

class LinkTenantResultObserver(
        private val fragment: OfficeSelectionFragment,
        private val account: AccountInfo?
) : (Resource<*>) -> Unit {
    /**
     * LOADING shows the spinner. ERROR and UNAUTHORIZED hide it. SUCCESS leaves it up while the
     * profile reloads.
     */
    override fun invoke(resource: Resource<*>) {
        val eventBus = fragment.backEvents
        when (resource.status) {
            Status.SUCCESS -> {
                eventBus.b { "Tenant linked" }
                // The linked account is saved before the profile reloads, so the reload runs after
                // the account is saved.
                fragment.profileViewModel.value.repository.setCurrentAccount(account)
                val liveData = fragment.profileViewModel.value.loadUserProfile()
                val observer = OfficeLiveDataObserver(NotifyLinkObserver(fragment))
                // The profile result is observed only while a view lifecycle owner exists, and
                // NotifyLinkObserver handles it.
                fragment.viewLifecycleOwnerLiveData.value?.let { owner -> liveData.observe(owner, observer) }
            }
            Status.ERROR -> {
                eventBus.e { "Failed to link tenant: ${resource.message}" }
                fragment.loginActivity?.hideLoading()
                fragment.loginActivity?.showErrorDialog(
                        R.string.failed_to_link_tenant,
                        resource.message
                )
            }
            Status.LOADING -> {
                eventBus.b { "Linking tenant" }
                fragment.loginActivity?.showLoading()
            }
            // An unauthorized link attempt replaces the current screen with UnauthorizedFragment
            // instead of showing an error dialog.
            Status.UNAUTHORIZED -> {
                eventBus.e { "Unauthorized while linking tenant" }
                fragment.loginActivity?.hideLoading()
                fragment.loginActivity?.showScreen(UnauthorizedFragment())
            }
        }
    }
}
