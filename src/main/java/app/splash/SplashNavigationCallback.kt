package app.splash

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.view.activity.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.login2.LoginFragment
import app.login2.LoginAppRestart

/**
 * Dispatches by [kind]: kind 0 continues the splash start-up with the session check, any other kind finishes
 * a successful login of a [LoginFragment] and opens [MainActivity].
 */
class SplashNavigationCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * Kind 0 does not read the argument.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (target as SplashActivity).checkSession()
            else -> {
                val fragment = target as LoginFragment
                // Credentials are saved before the success task is launched and before the login
                // activity is finished.
                fragment.biometricLoginHelper.saveAppPasswordLogin(
                    fragment.authViewModel.getUsername(),
                    fragment.authViewModel.repository.getDeviceName(),
                )

                // The task class is itself the suspend block run in the fragment's scope.
                fragment.lifecycleScope.launch { LoginAppRestart(fragment).run() }

                // When there is no login activity, only the saving and the task happen.
                fragment.loginActivity?.apply {
                    startActivity(Intent(applicationContext, MainActivity::class.java))
                    finish()
                }
            }
        }
    }
}
