package security.keystore

import mu.KotlinLogging

/**
 * Holds the instance created by [LazyFactory].
 */
object SharedLazy {

    /**
     * Created once, when SharedLazy is first accessed.
     */
    val instance = KotlinLogging.logger {}

}
