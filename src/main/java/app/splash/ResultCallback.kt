/*
 * A function object that handles results by kind. Kind 0 takes MainActivity's permission result
 * map, kind 1 turns off VerifyTrustedDeviceFragment's submit and help controls, and any other kind
 * reacts to the Resource status of UserTypeFragment's request. For permissions, each entry is
 * logged and one denial ends the call with a snackbar. Otherwise key sessions restart, and a
 * stored flag decides whether a key-state observer is attached. For resources, the status ordinal
 * chooses between showing progress, moving to MainActivity, or showing an error.
 */
package app.splash

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.di3.StringIds
import app.login2.VerifyTrustedDeviceFragment
import app.signup.UserTypeFragment
import app.ui.AccountLogSupplier
import com.jalletia.common.model.Resource
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.one.view.activity.MainActivity
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel

class ResultCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val permissions = arg as Map<*, *>
                val activity = target as MainActivity
                val dispatcher = activity.actionDispatcher
                // Keys and values are logged as given, so an empty map logs nothing.
                for ((key, granted) in permissions) {
                    dispatcher.debug { "onPermissionResult: $key = $granted" }
                }
                // all() on an empty map is true, so an empty result counts as granted. A
                // non-Boolean value throws ClassCastException here, outside the try.
                if (!permissions.values.all { it as Boolean }) {
                    activity.showSnackbar(StringIds.permission_denied)
                    return
                }
                // With the permissions granted the mobile-key sessions are (re)started; this runs
                // off the main thread and is not awaited.
                activity.refreshLorvoTor()
                // Only the preference read and the observer registration sit inside the try. An
                // exception there is printed and logged, and the call then returns normally.
                try {
                    val shown = activity.prefs.getBoolean(
                        "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9DQVRJT05fT05fTVNHX1NIT1dO",
                        false
                    )
                    dispatcher.debug { "onPermissionResult: locationMessageShown = $shown" }
                    // The key-state check (NFC/BLE, ResourceObserver2) is registered only while the flag
                    // is false; each call with the flag still false adds another observer.
                    if (!shown) {
                        activity.mobileAccessViewModel.getAccessKeys()
                            .observe(activity, MainActivity.FunctionObserver(ResourceObserver2(activity)))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    dispatcher.debug(AccountLogSupplier(2))
                }
            }

            1 -> {
                // The string is only cast. Both controls are turned off whatever it contains.
                arg as String
                val fragment = target as VerifyTrustedDeviceFragment
                fragment.binding!!.buttonSubmit.isEnabled = false
                fragment.binding!!.textViewNeedHelp.isEnabled = false
            }

            else -> {
                val resource = arg as Resource<*>
                val fragment = target as UserTypeFragment
                // branches follow the declaration order of Status
                when (resource.status.ordinal) {
                    // Ordinal 2 only shows progress. If hostActivity returns null for
                    // ContentActivity, nothing happens.
                    2 -> {
                        fragment.hostActivity<ContentActivity>()?.showProgress()
                    }

                    0 -> {
                        // Each branch asks hostActivity for its own host type. A null result makes
                        // that branch do nothing.
                        val activity = fragment.hostActivity<LoginActivity>()
                        if (activity != null) {
                            activity.hideProgress()
                            // A true entry under "imc#nr" is put into the activity-scoped
                            // InMemoryCacheViewModel before moving on to MainActivity.
                            ViewModelProvider(fragment.requireActivity())[InMemoryCacheViewModel::class.java].putEntry(true, "imc#nr")
                            val intent = Intent(activity.applicationContext, MainActivity::class.java)
                            // NEW_TASK together with CLEAR_TASK starts MainActivity in a new task
                            // and clears the existing one. finish() then ends this activity
                            // explicitly.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            activity.startActivity(intent)
                            activity.finish()
                        }
                    }

                    1 -> {
                        fragment.hostActivity<ContentActivity>()?.hideProgress()
                        // The snackbar pairs the generic unknown-error text with the resource's
                        // message. It is shown only when a LoginActivity host is returned.
                        fragment.hostActivity<LoginActivity>()
                            ?.showSnackbar(StringIds.error_unknown, resource.message)
                    }

                    3 -> {
                        fragment.hostActivity<ContentActivity>()?.hideProgress()
                        // Ordinal 3 hides progress and runs a connection check with an empty
                        // callback, so no further step follows the check here.
                        fragment.hostActivity<ContentActivity>()?.checkConnection { }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
