package app.splash

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.view.activity.SplashActivity

/**
 * On a successful resource, logs its flag (true when missing) and continues the splash flow with it.
 */
class SplashResourceCallback(
    @JvmField val activity: SplashActivity,
) : Function1<Any?, Unit> {
    /**
     * The argument must be a Resource; every status other than SUCCESS is ignored.
     */
    override fun invoke(p1: Any?) {
        val resource = p1 as Resource<*>
        when (resource.status) {
            Status.SUCCESS -> {
                // Missing data counts as true, so a success without a payload carries on as true.
                val result = resource.data as Boolean? ?: true
                activity.eventLog.info(SplashStateInfoBlock(result))
                // handleSessionState runs its work in the activity's scope.
                activity.handleSessionState(result)
            }
            else -> Unit
        }
    }
}
