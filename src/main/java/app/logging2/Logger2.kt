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
}
