/*
 * Reacts to each state of a provisioning result on the splash screen: loading shows progress,
 * success serializes the returned Parcelables to JSON and opens LoginActivity, and any other
 * status logs the failure and shows a snackbar.
 */
package app.splash

import android.content.Intent
import android.os.Parcelable
import com.google.gson.Gson
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.one.view.activity.SplashActivity
import app.logging2.logError
import app.logging2.logInfo
import resources.R

/**
 * Implements a function type, so an instance can be passed wherever a (Resource) -> Unit callback
 * is expected; it calls back into the activity it holds.
 */
class SplashStatusHandler(
        private val activity: SplashActivity
) : (Resource<List<Parcelable>?>) -> Unit {
    override fun invoke(resource: Resource<List<Parcelable>?>) {
        when (resource.status) {
            Status.SUCCESS -> {
                activity.hideProgress()
                // A null data list becomes empty, so LoginActivity still gets an office array,
                // with no entries.
                val authMobileCredList = resource.data ?: listOf()
                activity.eventLog.logInfo { "Success: $authMobileCredList" }

                val intent = Intent(activity.applicationContext, LoginActivity::class.java)
                intent.putExtra("EXTRA_DO_SIGN_UP", true)

                activity.eventLog.debug { "list is $authMobileCredList" }
                // Each Parcelable becomes a JSON string, because the list goes into the intent as
                // a String array.
                val mappings: List<String> = authMobileCredList.map { Gson().toJson(it) }
                activity.eventLog.debug { "mapping list is $mappings" }
                intent.putExtra("EXTRA_OFFICE_LIST", mappings.toTypedArray())

                // NEW_TASK with CLEAR_TASK removes the splash task so Back cannot return to it;
                // finish() also ends this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
            }
            Status.LOADING -> {
                activity.eventLog.logInfo { "Loading" }
                activity.showProgress()
            }
            else -> {
                // Covers every status other than SUCCESS and LOADING.
                activity.eventLog.logError {
                    "Failed to provision anything: Status = ${resource.status.name}, " +
                        "Message = ${resource.message}, Data = ${resource.data}"
                }

                // Hides the progress shown during LOADING before the error snackbar appears.
                activity.hideProgress()
                activity.showAnchoredSnackbar(R.string.unable_to_get_initialization_data, resource.message)
            }
        }
    }
}
