/*
 * Logs a login status message built from a fixed flag; the argument must be a Logger2, and Unit is
 * always returned.
 */
package app.splash

import app.logging2.Logger2
import kotlin.jvm.functions.Function1

internal class FlagInfoLambda(
    private val enabled: Boolean,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val logger = p1 as Logger2
        logger.info(LoginStatusLogMessage(enabled))
        return Unit
    }
}
