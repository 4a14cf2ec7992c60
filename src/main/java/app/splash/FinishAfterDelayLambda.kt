/*
 * Waits five seconds, then finishes the activity; cancellation skips finishing.
 */
package app.splash

import com.jalletia.one.view.activity.SplashActivity
import kotlinx.coroutines.delay

suspend fun finishAfterDelay(activity: SplashActivity) {

    delay(5000)

    activity.finish()
}
