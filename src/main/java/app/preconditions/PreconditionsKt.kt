/*
 * Declares an assertValid extension on KLogger whose body never calls msg, so calling it has no
 * effect.
 */
package app.preconditions

import mu.KLogger

inline fun KLogger.assertValid(crossinline msg: () -> Any?) {
    // do nothing
}
