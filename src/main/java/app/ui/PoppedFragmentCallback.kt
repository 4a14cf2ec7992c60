package app.ui

import app.splash.ContentActivity

/**
 * Click action of the title bar's back chevron: goes back from the screen that set it, as the
 * system back key does, so the previous fragment is popped. [kind] is the action number the
 * screen passes (5 for the About screen); every screen that sets it goes back the same way.
 */
class PoppedFragmentCallback(private val activity: ContentActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
