/*
 * Enables the right title bar button of the given activity.
 */
package app.splash

suspend fun enableButton(activity: ContentActivity) {
    activity.binding.buttonTitleBarRight.isEnabled = true
}
