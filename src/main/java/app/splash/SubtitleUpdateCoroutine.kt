package app.splash

/**
 * Sets the action bar subtitle and the layout label together so the two stay in sync.
 */
suspend fun ContentActivity.updateSubtitle(data: CharSequence?) {
    supportActionBar?.s(data)
    binding.i.text = data
}
