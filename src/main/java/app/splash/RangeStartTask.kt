package app.splash

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import mu.KotlinLogging

/**
 * Observer of the device integrity status for [AppProtectionHelper.ifProtectionEnabled]: a clean
 * device (success, not rooted or emulated) runs [onOk]; a rooted or emulated device, or a failed
 * check, gets the "environment not suitable" dialog, which finishes [activity] when closed.
 * Loading states are ignored.
 */
class RangeStartTask(
    private val activity: ContentActivity,
    private val onOk: () -> Unit
) : (Any?) -> Unit {

    private val logger = KotlinLogging.logger {}

    override fun invoke(status: Any?) {
        val resource = status as? Resource<*> ?: return
        when (resource.status) {
            Status.SUCCESS -> {
                if (resource.data == false) {
                    onOk()
                } else {
                    logger.warn { "detectRootAndEmulator: rooted and/or in emulator." }
                    AppProtectionHelper.showRootEmulatorErrorDialog(activity) { activity.finish() }
                }
            }
            Status.LOADING -> logger.debug { "detectRootAndEmulator: Checking..." }
            else -> {
                logger.warn { "detectRootAndEmulator: Unable to check.  Assuming rooted and/or in emulator." }
                AppProtectionHelper.showRootEmulatorErrorDialog(activity) { activity.finish() }
            }
        }
    }
}
