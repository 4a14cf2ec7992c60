package app.client

import app.ui.ConnectionActionSupplier
import app.util.LazyFactory

/**
 * Holds one client built through LazyFactory with a ConnectionActionSupplier given 3.
 */
object ApiClientHolder {
    @JvmField
    val client = LazyFactory.create(ConnectionActionSupplier(3))
}
