package app.log

import app.splash.LazyBridgeFactory
import oi.b_2

/**
 * Holds a logger instance on its own so it is created once, on first access.
 */
object KeystoreLogHolder {
    val log = b_2.a(LazyBridgeFactory(1))
}
