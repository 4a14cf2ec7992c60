package holder2

import app.lazyinit.LazyFactory

/**
 * Holds a single shared instance created through [LazyFactory].
 */
object LazyHolder {
  /**
   * Created once when the object is first accessed and shared across all callers.
   */
  val lazyInstance = LazyFactory.create(
    LazyInitializer(0)
  )
}
