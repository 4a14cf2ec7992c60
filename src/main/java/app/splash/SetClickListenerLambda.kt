package app.splash

/**
 * Sets a click listener on the action view that runs callback through ActionClickListener.
 */
fun setClickListenerLambda(
    activity: BaseActivity,
    callback: () -> Unit
) {

    activity.binding.actionView.setOnClickListener(
        ActionClickListener(activity, callback)
    )
}
