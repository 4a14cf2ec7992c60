/*
 * Reacts to a resource status for UserTypeFragment and, on success, chains into a profile load.
 * Success hides progress, sends a debug message, then asks the profile view model to load the user
 * profile and gives that result to ResultCallback. Error hides progress and shows a snackbar with
 * the resource message, loading shows progress, and any other status hides progress and checks the
 * connection.
 */
package app.signup

import app.di3.StringIds
import app.splash.ContentActivity
import androidx.lifecycle.Observer
import app.splash.TaggedLogSupplier
import app.splash.ResultCallback
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.profile.viewmodel.UserProfileViewModel

internal class ResourceStateObserver(
    private val owner: UserTypeFragment
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                owner.getLoginActivity()?.hideProgress()
                owner.pending.debug(
                    TaggedLogSupplier(owner, 2)
                )
                val viewModel = owner.profileViewModel.value
                // The cast throws ClassCastException if profileViewModel holds any other view
                // model type.
                val liveData = (viewModel as UserProfileViewModel).loadUserProfile()
                // Without a view lifecycle owner, the profile load still starts but its result is
                // never observed.
                owner.viewLifecycleOwnerLiveData.value?.let { lifecycleOwner ->
                    liveData.observe(lifecycleOwner, Observer(
                        ResultCallback(owner, 2)
                    ))
                }
            }
            Status.ERROR -> {
                owner.getLoginActivity()?.hideProgress()
                owner.getLoginActivity()?.let { activity ->
                    ContentActivity.showSnackbar(
                        activity = activity,
                        resId = StringIds.error_unknown,
                        message = resource.message
                    )
                }
            }
            Status.LOADING ->
                owner.getLoginActivity()?.showProgress()
            else -> {
                owner.getLoginActivity()?.hideProgress()
                owner.getLoginActivity()?.checkConnection {}
            }
        }
    }
}
