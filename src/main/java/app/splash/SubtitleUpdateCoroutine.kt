/*
 * Shows the same text as the action bar subtitle and the title-bar text view.
 */
package app.splash

suspend fun ContentActivity.updateSubtitle(data: CharSequence?) {
    supportActionBar?.subtitle = data
    binding.textViewTitleBarTitle.text = data
}
