/*
 * Runs one of two actions behind a single one-argument function, chosen by the kind fixed at
 * construction. Kind 0 needs a map source and a Crashlytics KeyValueBuilder argument; any other
 * kind needs a Task source and a Logger2 argument. Wrong types fail with a cast exception only
 * when invoke runs.
 */
package app.logging2

import app.ui.ListLogMessageSupplier
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.KeyValueBuilder

// Kind 0 copies a map into Crashlytics custom keys; any other kind logs the given task.
class CrashKeysFunction(private val source: Any, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> run {
            val builder = p1 as KeyValueBuilder
            for ((key, value) in (source as Map<*, *>)) {
                // A key that is not a String throws here, leaving any earlier keys in the loop
                // already set.
                val k = key as String
                // Each supported type goes to its typed key overload; anything else is stored as
                // text, so a null value becomes "null".
                when (value) {
                    is String -> builder.key(k, value)
                    is Boolean -> builder.key(k, value)
                    is Double -> builder.key(k, value)
                    is Float -> builder.key(k, value)
                    is Int -> builder.key(k, value)
                    is Long -> builder.key(k, value)
                    else -> builder.key(k, value.toString())
                }
            }
        }
        else -> run {
            val task = source as Task<*>
            val logger = p1 as Logger2
            // The task is wrapped in a message supplier and logged at info level through the given
            // logger.
            logger.info(ListLogMessageSupplier(task, 1))
        }
    }
}
