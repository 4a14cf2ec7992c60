/*
 * Runs a page load as a coroutine in a scope the caller supplies. It returns a Deferred whose
 * value is the PageResult that the shared helper's collectEntities gives for the page number
 * stored at construction.
 */
package app.decode

import re.PageResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * 在给定作用域中异步加载指定页的数据
 */
class DeferredStarter(private val page: Int) {

    /**
     * The caller's scope owns the job, so cancelling that scope cancels the load, and await
     * rethrows any failure from collectEntities.
     */
    fun startAsync(scope: CoroutineScope): Deferred<PageResult> {
        return scope.async {
            val activeWallet = ContentLoader(page).runSuspend()
            activeWallet
        }
    }

    private class ContentLoader(private val page: Int) {
        suspend fun runSuspend(): PageResult {
            System.currentTimeMillis()
            return SecurePreferenceStore.getSharedHelper().collectEntities(page)
        }
    }
}
