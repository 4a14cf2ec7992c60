/*
 * Handles two kinds of callback result, chosen by branch. Branch 0 reads the value as a
 * permission-result map for a UserProfileFragment owner, and any other branch reads it as a
 * Resource for an OfficeSelectionFragment owner. A mismatched owner or value type makes the cast
 * throw. Each Resource status drives the host activity's progress indicator, snackbar, connection
 * check or restart into MainActivity, and invoke always returns Unit.
 */
package account.ui

import android.content.Intent
import app.ui.callbacks.AnalyticsBaseFragment
import app.di3.Resources2
import app.lambdas.CameraImageUris
import app.signup.OfficeSelectionFragment
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.view.activity.MainActivity

class PermissionAndLoginObserver(val owner: AnalyticsBaseFragment,
                                 val branch: Int) : (Any?) -> Any? {
    override operator fun invoke(o: Any?): Any? {
        when (branch) {
            0 -> {
                // Each value is cast to Boolean, so a non-Boolean entry throws. An empty map
                // counts as all granted and goes to the picker. Example: entries true and false
                // fail the all check and take the first branch.
                val permissions = o as Map<*, *>
                // Any denied permission cancels the capture; otherwise the picker is offered
                if (!permissions.values.all { it as Boolean }) {
                    val receiver: UserProfileFragment = owner as UserProfileFragment

                    receiver.captureLauncher.launch(null)
                    receiver.hostActivity?.showSnackbar(Resources2.StringResources.permission_denied)
                } else {
                    val receiver: UserProfileFragment = owner as UserProfileFragment

                    // The document launcher gets a pair: the localized prompt and the shared
                    // temporary camera Uri.
                    receiver.documentLauncher.launch(receiver.getString(Resources2.StringResources.choose_profile_picture) to
                        CameraImageUris.cameraTempUri)
                }
            }

            else -> {
                val it = o as Resource<*>
                val receiver: OfficeSelectionFragment = owner as OfficeSelectionFragment

                when (it.status) {
                    Status.SUCCESS -> {
                        receiver.hostActivity?.apply {
                            hideProgress()
                            // The flag is cached before the new task starts and this activity
                            // finishes.
                            receiver.cacheViewModel.putEntry(true, "imc#nr")
                            val launchIntent = Intent(applicationContext, MainActivity::class.java).apply {
                                // NEW_TASK with CLEAR_TASK removes every activity in the current
                                // task, so back cannot return here once finish runs.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                            startActivity(launchIntent)
                            finish()
                        }
                    }
                    Status.ERROR -> {
                        // Error and connection failure both hide the progress shown on LOADING
                        // first, so the indicator does not stay up.
                        receiver.hostActivity?.hideProgress()
                        receiver.hostActivity?.showSnackbar(Resources2.StringResources.error_unknown, it.message)
                    }
                    Status.CONNECTION_FAILURE -> {
                        receiver.hostActivity?.hideProgress()
                        receiver.hostActivity?.checkConnection {}
                    }
                    Status.LOADING -> {
                        receiver.hostActivity?.showProgress()
                    }
                }

            }
        }
        return Unit
    }
}
