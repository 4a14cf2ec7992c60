package tasks

import app.executor.AppExecutors
import app.functions.EndpointReadyRunnable
import app.functions.EndpointReadyRunnable2
import com.jalletia.mobileaccess.MobileAccessActivationFragment

/**
 * Follow-up of a finished activation, run off the main thread: hands the endpoint update and the "ready" message
 * of [fragment] to the main thread (kind 1 through [EndpointReadyRunnable2], the others through
 * [EndpointReadyRunnable]).
 */
class ActivationTask(private val fragment: MobileAccessActivationFragment, private val kind: Int) : Runnable {
    override fun run() {
        val next = if (kind == 1) EndpointReadyRunnable2(fragment) else EndpointReadyRunnable(fragment)
        AppExecutors.getInstance().mainThreadExecutor.execute(next)
    }
}
