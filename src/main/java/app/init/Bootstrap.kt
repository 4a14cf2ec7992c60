package app.init

import lazy.LazyFactory
import setup.InitSupplier

object Bootstrap {

    @JvmField
    val stable = 0

    /**
     * Runs once, when Bootstrap is first loaded, for example by reading stable.
     */
    init {
        LazyFactory.create(InitSupplier(1))
    }
}
