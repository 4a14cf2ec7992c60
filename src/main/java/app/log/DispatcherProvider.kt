package app.log

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Abstraction over coroutine dispatchers.
 */
interface DispatcherProvider {
    /**
     * Implementations return the dispatchers used by callers, which lets tests substitute their
     * own.
     */
    fun mainDispatcher(): MainCoroutineDispatcher
    fun mainImmediateDispatcher(): MainCoroutineDispatcher
    fun ioDispatcher(): CoroutineDispatcher

    /** Dispatcher for background work. */
    fun defaultDispatcher(): CoroutineDispatcher

    /** Same as [mainImmediateDispatcher]. */
    fun immediateDispatcher(): MainCoroutineDispatcher = mainImmediateDispatcher()

    /** Same as [ioDispatcher]. */
    fun io(): CoroutineDispatcher = ioDispatcher()

    /** Same as [mainDispatcher]. */
    fun main(): MainCoroutineDispatcher = mainDispatcher()
}
