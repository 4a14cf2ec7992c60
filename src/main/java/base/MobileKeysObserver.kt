package base

import app.mobileaccess.ui.MobileAccessFragment
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.selbevia.origo.api.OrigoMobileKey

/**
 * Result of the mobile keys check of the access screen (kind 1): the mobile pass counts as activated while the
 * device holds a mobile key. Loading leaves the state as it is.
 */
class MobileKeysObserver(private val fragment: MobileAccessFragment, private val kind: Int) :
    (Resource<List<OrigoMobileKey>>) -> Unit {
    override fun invoke(resource: Resource<List<OrigoMobileKey>>) {
        when (resource.status) {
            Status.SUCCESS -> fragment.isTrustedDevice.value = !resource.data.isNullOrEmpty()
            Status.LOADING -> Unit
            else -> fragment.isTrustedDevice.value = false
        }
        fragment.logger.debug { "Mobile keys ($kind): ${resource.status}, activated = ${fragment.isTrustedDevice.value}" }
    }
}
