/*
 * Starts an activation attempt for the fragment according to its activationType. Types 0 and 1
 * call activateCard on the calling thread with the fragment's invitation code and the Seos id.
 * Type 2 hands an ActivationTask to the network executor.
 */
package app.functions

import app.executor.AppExecutors
import app.locker.paging.DraveTorMessage
import app.locker.paging.WalkInLogMessage
import app.qr.logging.CleanupMessageLogger
import app.ui.TorchOnLogSupplier
import com.jalletia.mobileaccess.MobileAccessActivationFragment
import tasks.ActivationTask

class ActivationStepRunnable(val target: MobileAccessActivationFragment) : Runnable {
    override fun run() {
        val fragment = target
        val logger = LazyServiceHolder.lazyValue
        logger.debug(TorchOnLogSupplier(1))
        logger.debug(DraveTorMessage(fragment, 1))
        // A value outside 0 to 2 matches no branch, so only the two opening debug messages are
        // logged.
        when (fragment.activationType) {
            0 -> {
                logger.debug(EndpointSetupMessage(0))
                val seosId = MobileAccessActivationFragment.getSeosId()
                val invitationCode = fragment.invitationCode
                fragment.activateCard(invitationCode, seosId)
            }
            1 -> {
                logger.debug(WalkInLogMessage(1))
                val seosId2 = MobileAccessActivationFragment.getSeosId()
                val invitationCode2 = fragment.invitationCode
                fragment.activateCard(invitationCode2, seosId2)
            }
            2 -> {
                logger.debug(CleanupMessageLogger(2))
                // The type 2 work is queued, so run() returns before ActivationTask has finished.
                val executors = AppExecutors.getInstance().networkExecutor
                executors.execute(ActivationTask(fragment, 2))
            }
        }
    }
}
