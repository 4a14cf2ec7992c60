package app.logging2

/**
 * Logging sink whose messages are built only when they are logged.
 */
interface Logger2 {
    fun logLazy(message: LazyMessage)

    /**
     * Log a message along with additional key-value pair items.
     *
     * @param items A vararg of pairs containing the item key and its value.
     * @param message A lazily-evaluated message to log.
     */
    fun logWithItems(vararg items: Pair<String, Any?>, message: () -> String)

    /** Logs a lazily built message; items are pairs, or arrays of pairs, of key and value. */
    fun logWithItems(items: Array<out Any?>, elements_generator: () -> Any?) {
        val pairs = items.flatMap { if (it is Array<*>) it.toList() else listOf(it) }
            .filterIsInstance<Pair<String, Any?>>().toTypedArray()
        logWithItems(*pairs) { elements_generator()?.toString() ?: "" }
    }

    /** Logs a lazily built message at info level. */
    fun info(message: () -> Any?) = logLazy { message()?.toString() }
}
