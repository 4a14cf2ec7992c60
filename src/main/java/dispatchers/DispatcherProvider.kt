/*
 * Maps the application's dispatcher interface onto the coroutine library's built-in dispatchers,
 * so callers reach Main, Main.immediate or IO through one injectable object.
 */
package dispatchers

import app.log.DispatcherProvider as AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class DispatcherProvider: AppDispatchers {
    override fun mainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
    override fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.IO
    override fun immediateDispatcher(): MainCoroutineDispatcher = Dispatchers.Main.immediate
    /**
     * Delegates to immediateDispatcher, so both methods return Dispatchers.Main.immediate.
     */
    override fun mainImmediateDispatcher(): MainCoroutineDispatcher = immediateDispatcher()
    override fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
