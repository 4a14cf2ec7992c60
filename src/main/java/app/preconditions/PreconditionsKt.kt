package app.preconditions

import oi.EventChannel

/**
 * The msg lambda is never invoked, so building messages costs nothing.
 */
inline fun EventChannel.assertValid(crossinline msg: () -> Any?) {
    // do nothing
}
