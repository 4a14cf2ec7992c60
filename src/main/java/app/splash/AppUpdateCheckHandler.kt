package app.splash

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.jalletia.common.utils.InAppUpdateHelper
import com.jalletia.one.view.activity.SplashActivity

/**
 * Acts on the result of the splash's Play update check: a required update starts the immediate
 * flow, an optional one the flexible flow unless the user already dismissed it, and anything else
 * lets the start go on without an update.
 */
class AppUpdateCheckHandler(private val activity: SplashActivity) :
    (InAppUpdateHelper.UpdateType, AppUpdateInfo?, Exception?) -> Unit {

    override fun invoke(type: InAppUpdateHelper.UpdateType, info: AppUpdateInfo?, error: Exception?) {
        activity.eventLog.debug { "startUpdateFlow: updateType = $type" }
        when {
            info != null && type == InAppUpdateHelper.UpdateType.REQUIRED ->
                activity.startUpdateFlow(info, AppUpdateType.IMMEDIATE)
            // The dismissal time of a flexible update ("IAU_FUCD") stays until an update
            // completes or fails, so the optional update is offered once.
            info != null && type == InAppUpdateHelper.UpdateType.OPTIONAL &&
                !activity.prefs.contains("IAU_FUCD") ->
                activity.startUpdateFlow(info, AppUpdateType.FLEXIBLE)
            else -> {
                if (error != null) activity.eventLog.warn(error) { "Update check failed." }
                activity.proceedWithoutUpdate()
            }
        }
    }
}
