/*
 * Suspends one second, then tears down the QR subscription and hides the QR view.
 */
package app.mobileaccess.ui

import kotlinx.coroutines.delay

internal class DelayedQrCleanup (private val owner: MobileAccessFragment) {
    suspend fun cleanup() {
        delay(1000)
        owner.mainActivity?.hideProgress()
        // True only if a job existed and was still active before it was cancelled.
        val canceled = owner.subscriptionJob?.let { job ->
            val added = job.isActive
            job.cancel()
            added }
            ?: false
        owner.eventChannel.debug(IdleJobLog(owner, canceled))
        owner.subscriptionJob = null
        owner.setQrVisible(visible = false)
    }
}
