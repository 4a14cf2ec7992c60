/*
 * Forwards each spinner selection change to the fragment, which then works out again whether
 * Submit should be enabled.
 */
package about.ui

import android.view.View
import android.widget.AdapterView

/* ----- Spinner listener ----- */
class SpinnerSelectionListener(private val fragment: FeedbackFragment) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
        fragment.updateSubmitButton()

    /**
     * A cleared selection also rechecks, since Submit needs a type chosen past the first row.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) = fragment.updateSubmitButton()
}
