package app.ui

import app.splash.ContentActivity

/**
 * The title bar's back chevron: goes back one screen on the activity it was set on. [kind] names
 * the screen that set it (4: facility selection); every kind goes back the same way.
 */
class SystemChevronListener(private val activity: ContentActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.navigateBack(null)
    }
}
