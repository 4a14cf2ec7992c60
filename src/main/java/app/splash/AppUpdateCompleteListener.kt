package app.splash

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.jalletia.one.view.activity.SplashActivity
import mu.KotlinLogging

/**
 * Checks, when the splash resumes, whether an in-app update is waiting: a downloaded flexible
 * update is installed, and an immediate update that was interrupted is started again.
 */
class AppUpdateCompleteListener(private val activity: SplashActivity) : OnCompleteListener<AppUpdateInfo> {
    private val logger = KotlinLogging.logger {}

    override fun onComplete(task: Task<AppUpdateInfo>) {
        if (!task.isSuccessful) {
            logger.warn(task.exception) { "onResume: update state unavailable" }
            return
        }
        val info = task.result
        logger.debug { "onResume: availability = ${info.updateAvailability()}, status = ${info.installStatus()}" }
        when {
            info.installStatus() == InstallStatus.DOWNLOADED -> activity.resumeInAppUpdate()
            info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ->
                activity.startUpdateFlow(info, AppUpdateType.IMMEDIATE)
        }
    }
}
