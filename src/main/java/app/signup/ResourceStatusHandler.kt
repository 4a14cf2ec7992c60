/*
 * Handles a resource status for SignUpAccountInfoFragment. On success it hides progress and passes
 * the DeviceInfo to the given DeviceInfoObserver. Loading is ignored here, and any other status
 * hides progress and shows an error snackbar with the resource message.
 */
package app.signup

import app.di3.StringIds
import app.splash.ContentActivity
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.DeviceInfo
import com.jalletia.common.model.Status

internal class ResourceStatusHandler(
    private val owner: SignUpAccountInfoFragment,
    private val onSuccess: DeviceInfoObserver
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                owner.getLoginActivity()?.hideProgress()
                // resource.data is cast to a non-null DeviceInfo, so a success carrying null data
                // throws before onSuccess runs.
                onSuccess.invoke(resource.data as DeviceInfo)
            }
            Status.LOADING -> Unit
            else -> {
                owner.getLoginActivity()?.hideProgress()
                owner.getLoginActivity()?.let { activity ->
                    ContentActivity.showSnackbar(
                        activity = activity,
                        resId = StringIds.error_unknown,
                        message = resource.message
                    )
                }
            }
        }
    }
}
