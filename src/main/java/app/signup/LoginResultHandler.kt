/*
 * Reacts to the profile-load Resource. On success it hides progress, puts a cache entry and
 * replaces the task with MainActivity; the other statuses match AccountLoadObserver's handling.
 */
package app.signup

import android.content.Intent
import app.di3.StringIds
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.view.activity.MainActivity

internal class LoginResultHandler(private val fragment: SignUpAccountInfoFragment) : (Resource<*>) -> Unit {
    override fun invoke(res: Resource<*>) {
        when (res.status) {
            Status.SUCCESS -> {
                // Without a login activity nothing here runs, so progress also stays visible.
                fragment.getLoginActivity()?.let {
                    it.hideProgress()
                    fragment.inMemoryCacheViewModel.putEntry(true, "imc#nr")

                    // Call home
                    val intent = Intent(it.applicationContext, MainActivity::class.java)
                    // NEW_TASK with CLEAR_TASK clears the existing task, so back from home cannot
                    // return to sign-up; finish() also closes the login activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    it.startActivity(intent)
                    it.finish()
                }
            }
            Status.ERROR -> {
                fragment.getLoginActivity()?.hideProgress()
                fragment.getLoginActivity()?.let {
                    val resId = StringIds.error_unknown
                    it.showSnackbar(resId, res.message)
                }
            }
            Status.LOADING -> {
                fragment.getLoginActivity()?.showProgress()
            }
            Status.CONNECTION_FAILURE -> {
                fragment.getLoginActivity()?.hideProgress()
                // The callback passed to checkConnection is empty, so nothing runs after the
                // check.
                fragment.getLoginActivity()?.checkConnection {}
            }
        }
    }
}
