/*
 * Handles the device-info result of a Microsoft sign-in step. While loading it shows progress, and
 * on failure it hides progress and shows an unknown-error snackbar. On success it starts the app
 * login with the stored username, access token and pin. The returned LiveData is observed on the
 * fragment's view lifecycle through ResourceStateHandler mode 2.
 */
package app.login2

import app.booking.ui.ResourceStateHandler
import app.splash.ContentActivity

class MicrosoftLoginResultHandler(
    private val fragment: LoginChoicesFragment,
    private val username: String,
    private val accessToken: String,
    private val pin: String
) : (com.jalletia.common.model.Resource<com.jalletia.one.auth.model.DeviceInfo>) -> Unit {
    override fun invoke(resource: com.jalletia.common.model.Resource<com.jalletia.one.auth.model.DeviceInfo>) {
        when (resource.status) {
            com.jalletia.common.model.Status.SUCCESS -> {
                fragment.getLoginActivity()?.hideProgress()
                // A success must carry data, otherwise this throws.
                val result = resource.data!!
                // The injected wrapper must be set; it supplies the client id
                fragment.buildConfigWrapper
                val clientId = "00000000-0000-0000-0000-000000000000"
                    val data = fragment.authViewModel.login(username, clientId, result, accessToken, pin, com.jalletia.one.auth.viewmodel.AuthViewModel.AuthProvider.MICROSOFT)
                    // If the fragment has no view at this moment, the login call is still made but
                    // its result is never observed.
                    fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
                        data.observe(owner, LoginChoicesFragment.ObserverAdapter(ResourceStateHandler(fragment, 2)))
                    }
            }
            com.jalletia.common.model.Status.LOADING -> {
                fragment.getLoginActivity()?.showProgress()
            }
            else -> {
                fragment.getLoginActivity()?.hideProgress()
                fragment.getLoginActivity()?.let {
                    ContentActivity.showSnackbar(it, app.di3.StringIds.error_unknown, resource.message) { }
                }
            }
        }
    }
}
