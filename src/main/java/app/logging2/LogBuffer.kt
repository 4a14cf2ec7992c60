package app.logging2

/**
 * Keeps the items and message of each log call instead of emitting them. A later call overwrites
 * duplicate keys and replaces the last message.
 */
class LogBuffer : Logger2 {

    val items = mutableMapOf<String, Any?>()
    var lastMessage: String? = null

    override fun logLazy(message: LazyMessage) {
        // The lazy message is evaluated on every call, whether or not anything reads it.
        lastMessage = message()
    }

    /**
     * Log a message along with additional key-value pair items.
     *
     * @param items A vararg of pairs containing the item key and its value.
     * @param message A lazily-evaluated message to log.
     */
    override fun logWithItems(vararg items: Pair<String, Any?>, message: () -> String) {
        items.forEach { (key, value) -> this.items[key] = value }
        this.lastMessage = message()
    }
}
