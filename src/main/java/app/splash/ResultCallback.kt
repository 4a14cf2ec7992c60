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

/**
 * One callback type for several call sites; kind picks the branch and fixes what target and arg
 * must be cast to, so a mismatched pair throws ClassCastException.
 */
class ResultCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // Every key must be a String and every value a Boolean, or the casts below throw.
                val permissions = arg as Map<*, *>
                val activity = target as MainActivity
                val dispatcher = activity.actionDispatcher
                // Each permission result is dispatched before checking the whole set, so denied
                // ones are reported too.
                for ((key, granted) in permissions) {
                    dispatcher.debug(PermissionResultMessage(key as String, granted as Boolean))
                }
                // True for an empty map, so no permissions at all counts as granted.
                if (!permissions.values.all { it as Boolean }) {
                    activity.showSnackbar(StringIds.permission_denied)
                    return
                }
                // The task is launched and not awaited; the preference read below runs without
                // waiting for it.
                activity.lifecycleScope.launch { PermissionsGrantedTask(activity).run() }
                try {
                    val shown = activity.appPreferences().getBoolean(
                        "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9DQVRJT05fT05fTVNHX1NIT1dO",
                        false
                    )
                    dispatcher.debug(PreferenceFlagMessage(shown))
                    // The access observer is registered only while the flag is false; each call
                    // with the flag still false adds another observer.
                    if (!shown) {
                        val handler = AccessStateHandler(activity)
                        activity.mobileAccessViewModel.accessLiveData().observe(activity) { handler(it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    dispatcher.debug(AccountLogSupplier(2))
                }
            }

            1 -> {
                // The cast only checks that arg is a String; its value is unused.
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
                    2 -> {
                        fragment.hostActivity<ContentActivity>()?.showProgress()
                    }

                    // The cache flag is written before MainActivity starts, and CLEAR_TASK drops
                    // the login task so back cannot return to it.
                    0 -> {
                        val activity = fragment.hostActivity<LoginActivity>()
                        // With no LoginActivity host, progress stays visible and nothing
                        // navigates.
                        if (activity != null) {
                            activity.hideProgress()
                            fragment.inMemoryCacheViewModel.put(true, "imc#nr")
                            val intent = Intent(activity.applicationContext, MainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            activity.startActivity(intent)
                            activity.finish()
                        }
                    }

                    1 -> {
                        fragment.hostActivity<ContentActivity>()?.hideProgress()
                        fragment.hostActivity<LoginActivity>()
                            ?.showSnackbar(StringIds.error_unknown, resource.message)
                    }

                    3 -> {
                        fragment.hostActivity<ContentActivity>()?.hideProgress()
                        fragment.hostActivity<ContentActivity>()?.showDialog(StatusDialog())
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
