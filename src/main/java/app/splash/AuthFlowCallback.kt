/*
 * Runs one of four handlers picked by kind, casting target and argument to the types that handler
 * needs. Kinds 0 and 2 take an error message and show it in a snackbar. Kind 0 first stores the
 * login, and kind 2 first unchecks the lock switch. Kind 1 writes a splash log entry. Any other
 * kind completes a re-login by storing the login, launching the restart task and moving to
 * MainActivity.
 */
package app.splash

import account.ui.AppLockFragment
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.R
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.view.activity.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging2.Logger2
import app.login2.ReLoginFragment
import app.login2.ReloginAppRestart

/**
 * Dispatches by [kind]: error handling for [MainActivity] (0) and [AppLockFragment] (2),
 * a splash log entry (1), and the successful re-login of a [ReLoginFragment] (any other kind).
 */
class AuthFlowCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * Every branch casts without checking, so a target or argument of the wrong type for the kind
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val message = p1 as String
                val activity = target as MainActivity
                // Kind 0 stores the username and device name before it reports the error.
                activity.authenticationDelegate.saveAppPasswordLogin(
                    activity.authViewModel.getUsername(),
                    activity.authViewModel.repository.getDeviceName(),
                )
                activity.showSnackbar(R.string.error_unknown, message)
            }
            1 -> (p1 as Logger2).logWithItems(emptyArray(), SplashAuthLogMessage(target as SplashActivity, 0))
            2 -> {
                val message = p1 as String
                val fragment = target as AppLockFragment
                // The binding must be present here, or the non-null assertion throws.
                fragment.binding!!.switchView.isChecked = false
                fragment.mainActivity?.showSnackbar(R.string.error_unknown, message)
            }
            else -> {
                val fragment = target as ReLoginFragment
                fragment.loginPromptHelper.saveAppPasswordLogin(
                    fragment.authViewModel.getUsername(),
                    fragment.authViewModel.repository.getDeviceName(),
                )

                // The task class is itself the suspend block run in the fragment's scope.
                fragment.lifecycleScope.launch { ReloginAppRestart(fragment).run() }

                // MainActivity opens only while the fragment has a login activity, which is then
                // finished.
                fragment.loginActivity?.apply {
                    val intent = Intent(applicationContext, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }
}
