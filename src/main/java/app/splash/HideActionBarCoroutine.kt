/*
 * Hides the activity's support action bar, and does nothing when there is none.
 */
package app.splash

suspend fun hideActionBar(activity: ContentActivity) {
    activity.supportActionBar?.hide()
}
