package app.state

/**
 * Holds a count that can be read, set and reset.
 */
interface CounterCallback {
    /**
     * Get the current count.
     */
    fun getCount(): Int

    /**
     * Sets the current count.
     */
    fun setCount(count: Int)

    /**
     * Reset the count.
     */
    fun reset()
}
