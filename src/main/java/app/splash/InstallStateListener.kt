package app.splash

import android.view.View
import app.R
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.jalletia.one.view.activity.SplashActivity
import mu.KotlinLogging

/**
 * Follows a flexible in-app update on the splash: shows the download progress, installs the
 * update once it is downloaded, and reports a failed or cancelled download.
 */
class InstallStateListener(private val activity: SplashActivity) : InstallStateUpdatedListener {
    private val logger = KotlinLogging.logger {}

    override fun onStateUpdate(state: InstallState) {
        logger.debug { "onStateUpdate: status = ${state.installStatus()}" }
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                val total = state.totalBytesToDownload()
                val done = state.bytesDownloaded()
                // Before the size is known the bar shows nothing done.
                val percent = if (total > 0) (done * 100 / total).toInt() else 0
                val binding = activity.splashBinding
                binding.progressBar.visibility = View.GONE
                binding.groupAppUpdate.visibility = View.VISIBLE
                binding.progressBarAppUpdate.max = 100
                binding.progressBarAppUpdate.progress = percent
                binding.textViewDownload.text = activity.getString(R.string.in_app_update_download, percent)
            }
            InstallStatus.DOWNLOADED -> activity.resumeInAppUpdate()
            InstallStatus.FAILED, InstallStatus.CANCELED -> activity.onInAppUpdateFailed()
            else -> Unit
        }
    }
}
