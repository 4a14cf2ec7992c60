package app.mobileaccess.ui

import kotlinx.coroutines.CoroutineScope

/** Started when the access screen shows the user's QR pass: checks whether the in-app review prompt is due. */
class QrPassWatcher(private val fragment: MobileAccessFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ReviewPromptCheck(fragment)
    }
}
