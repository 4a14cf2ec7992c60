/*
 * Builds a log message only when invoked; kind 0 needs a String payload, any other kind an
 * ObjectRef.
 */
package app.log

import java.io.Serializable
import kotlin.jvm.internal.Ref

class LogMessageSupplier(
    private val kind: Int,
    private val payload: Serializable,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "putList: = json = " + (payload as String)
        else -> "readCachedUserProfile: cachedUserProfile = " + (payload as Ref.ObjectRef<*>).element
    }
}
