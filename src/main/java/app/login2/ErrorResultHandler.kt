/*
 * Logs a failed resource through the given Logger2, with no extra items and a MessageSupplier
 * built from the resource and the fixed value 5.
 */
package app.login2

import app.logging2.Logger2
import app.splash.MessageSupplier
import com.jalletia.common.model.Resource

class ErrorResultHandler(private val resource: Resource<*>) : (Logger2) -> Unit {
    override fun invoke(logger: Logger2) {
        logger.logWithItems(
            emptyArray(), MessageSupplier(resource, 5)
        )
    }
}
