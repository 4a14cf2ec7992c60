package app.callback

/**
 * Indexed consumer interface
 */
fun interface IndexedConsumer<T> {
    /**
     * Accept an index and value
     * @param idx The index of the item
     * @param value The item value
     */
    fun accept(idx: Int, value: T)
}
