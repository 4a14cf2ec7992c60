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
}
