package app.splash

import androidx.lifecycle.Observer
import com.jalletia.common.model.Resource
import com.jalletia.one.view.activity.SplashActivity

/**
 * Runs when the connection error shown after a failed start-up sign-in is closed: logs the
 * failed [resource] and refreshes the token again, handing the new result to [SplashResultHandler].
 */
class SplashRetryCallback(
    private val activity: SplashActivity,
    private val resource: Resource<*>,
) : (Int) -> Unit {
    override fun invoke(which: Int) {
        activity.eventLog.debug { "retry after connection failure: resource = $resource" }
        activity.authViewModel.updateToken()
            .observe(activity, Observer { SplashResultHandler(activity, 0).invoke(it) })
    }
}
