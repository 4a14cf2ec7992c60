package security.keystore

import app.ui.UnitLogSupplier
import lazy.LazyFactory

/**
 * Holds the instance created by [LazyFactory].
 */
object SharedLazy {

    /**
     * Created once, when SharedLazy is first accessed.
     */
    val instance = LazyFactory.create(UnitLogSupplier(1))

}
