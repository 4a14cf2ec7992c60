package tasks

import app.executor.AppExecutors
import app.functions.EndpointReadyRunnable
import app.functions.EndpointReadyRunnable2
import app.functions.LazyServiceHolder
import app.functions.StringRes
import app.splash.ShareLogSupplier
import app.splash.SnackbarLogSupplier
import app.ui.SystemUiLogAction
import com.jalletia.mobileaccess.MobileAccessActivationFragment

/**
 * Follow-up of a finished activation, run on the network thread: the main thread updates the endpoint and shows
 * that it is ready (kind 1 through [EndpointReadyRunnable2], the others through [EndpointReadyRunnable]); this
 * thread then waits until the mobile key is in the SDK, for at most [MAX_WAIT_MS], and reports the activation
 * as done when it is.
 */
class ActivationTask(private val fragment: MobileAccessActivationFragment, private val kind: Int) : Runnable {
    override fun run() {
        val logger = LazyServiceHolder.lazyValue
        val mainThread = AppExecutors.getInstance().mainThreadExecutor
        logger.debug(SystemUiLogAction(3))
        mainThread.execute(if (kind == 1) EndpointReadyRunnable2(fragment) else EndpointReadyRunnable(fragment))
        val deadline = System.currentTimeMillis() + MAX_WAIT_MS
        while (MobileAccessActivationFragment.getLorvoTor().isEmpty()) {
            logger.debug(SnackbarLogSupplier(1))
            if (System.currentTimeMillis() >= deadline) return
            try {
                Thread.sleep(POLL_MS)
            } catch (e: InterruptedException) {
                return
            }
        }
        logger.debug(ShareLogSupplier(1))
        mainThread.execute { if (fragment.isAdded) fragment.showSuccess(fragment.getString(StringRes.activation_success)) }
    }

    companion object {
        const val MAX_WAIT_MS = 5 * 60 * 1000L
        const val POLL_MS = 5_000L
    }
}
