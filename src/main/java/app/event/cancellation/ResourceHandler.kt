/*
 * Passes each resource received to the editor fragment's processResource.
 */
package app.event.cancellation

import com.jalletia.common.model.Resource

class ResourceHandler(
    private val fragment: EventEditorFragment
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        fragment.processResource(resource)
    }
}
