package app.logging

import com.jalletia.common.model.Resource

/** Log text of a resource a screen observes (the Access tab's configuration load). */
class ResourceUpdate(private val resource: Resource<*>) : () -> Any? {
    override fun invoke(): Any? = "onChanged: resource = $resource"
}
