/*
 * Sets the title-bar left button's click listener around the callback.
 */
package app.splash

fun setClickListenerLambda(
    activity: ContentActivity,
    callback: () -> Unit
) {

    activity.binding.buttonTitleBarLeft.setOnClickListener(
        ActionClickListener(activity, callback)
    )
}
