/*
 * Logs a SignUpOfficesLog of code 0, with no items, through the given Logger2.
 */
package app.splash

import app.logging2.Logger2

class EmptyInfoLogBlock : (Logger2) -> Unit {
    override fun invoke(scope: Logger2) {
        scope.logWithItems(emptyArray(), SignUpOfficesLog(0))
    }
}
