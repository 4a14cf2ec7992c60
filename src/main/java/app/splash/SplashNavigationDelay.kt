/*
 * Suspends for three seconds without blocking, then requests the registration token with the
 * kind-0 splash callback.
 */
package app.splash

import com.jalletia.one.view.activity.SplashActivity
import kotlinx.coroutines.delay

class SplashNavigationDelay(private val activity: SplashActivity) {
    suspend fun run() {
        delay(3000L)
        activity.fetchRegistrationToken(SplashCallbackLambda(activity, 0))
    }
}
