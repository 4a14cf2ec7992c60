/*
 * Attaches a ButtonClickListener wrapping onClick to the right title bar button.
 */
package app.splash

suspend fun setClickListener(
    activity: ContentActivity, onClick: () -> Unit
) {
    activity.binding.buttonTitleBarRight.setOnClickListener(
        ButtonClickListener(activity, onClick)
    )
}
