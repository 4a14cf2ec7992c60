package app.mobileaccess.ui

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status

/**
 * Result of the configuration load of the access screen (kind 0): a loaded configuration starts the QR and
 * floor state; a failure falls back to the stored configuration and ends the loading state.
 */
class ConfigObserver(private val fragment: MobileAccessFragment, private val kind: Int) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Status.LOADING -> fragment.setQrVisible(true)
            Status.SUCCESS -> fragment.onConfigLoaded()
            else -> {
                fragment.logger.debug { "Configuration load ($kind) failed: ${resource.message}" }
                fragment.updateFloorInfo(fragment.configViewModel.repository.getInitialization())
                fragment.initializing.value = false
                fragment.setQrVisible(false)
            }
        }
    }
}
