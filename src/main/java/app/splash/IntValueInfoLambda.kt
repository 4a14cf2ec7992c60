/*
 * Logs a progress message for a fixed int value; the argument is cast to Logger2 and Unit is
 * returned.
 */
package app.splash

import app.logging2.Logger2
import kotlin.jvm.functions.Function1

internal class IntValueInfoLambda(
    private val code: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val logger = p1 as Logger2
        logger.info(ProgressLogMessage(code))
        return Unit
    }
}
