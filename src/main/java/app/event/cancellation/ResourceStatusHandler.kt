/*
 * Reacts to each Resource update by logging it, toggling the owner's placeholder and showing error
 * feedback, then refreshing the owner's permission state for every status except LOADING.
 */
package app.event.cancellation

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.selbevia.origo.api.logger.ConnectionErrors
import app.log.InitLogAction

/**
 * Handles [Resource] status changes.
 *
 * @property owner The [EventListFragment] that owns this handler and whose
 *   placeholder visibility and permission-refresh methods are invoked.
 */
class ResourceStatusHandler(private val owner: EventListFragment) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        owner.eventChannel.debug(InitLogAction(resource, 1))

        // The pair reads (determined, result): determined decides whether the refresh below runs,
        // and result is the value passed to refreshPermissionState.
        val (determined, result) = when (resource.status) {
            Status.LOADING -> {
                owner.setPlaceholderVisible(true)
                false to false
            }

            Status.SUCCESS -> {
                owner.setPlaceholderVisible(false)
                true to false
            }

            Status.ERROR -> {
                owner.setPlaceholderVisible(false)
                owner.getMainActivity()?.handleResourceError(
                    resource, ResourceMessageShower(owner, resource)
                )
                // A missing errorCode counts as 500, so 404 gives true to false, while null or 503
                // gives true to true.
                val isDeterminedError = (resource.errorCode ?: 500) < 500
                true to isDeterminedError.not()
            }

            Status.CONNECTION_FAILURE -> {
                owner.setPlaceholderVisible(false)
                owner.getMainActivity()?.let { ConnectionErrors.show(it) }
                true to true
            }
        }
        // LOADING yields false, so no refresh runs until a later status arrives.
        if (determined) {
            owner.refreshPermissionState(result)
        }
    }
}
