/*
 * Reacts to a connectivity flag by updating the offline notice and network state, then may reload
 * account info on the main dispatcher.
 */
package app.mobileaccess.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LoadingStateListener(private val owner: MobileAccessFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val isAvailable = p1 as Boolean
        owner.showOfflineNotice.value = !isAvailable
        owner.isNetworkAvailable.value = p1

        // Relaunch only when not initializing; the QR loading state required depends on connectivity
        if (if (isAvailable) owner.isQrLoading.value && !owner.isInitializing() else !owner.isQrLoading.value && !owner.isInitializing()) {
            owner.lifecycleScope.launch(owner.dispatchers.main()) { owner.loadAccountInfo() }
        }
    }
}
