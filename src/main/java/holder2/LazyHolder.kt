package holder2

import mu.KotlinLogging

/**
 * Holds a single shared instance created through [LazyFactory].
 */
object LazyHolder {
  /**
   * Created once when the object is first accessed and shared across all callers.
   */
  val lazyInstance = KotlinLogging.logger {}
}
