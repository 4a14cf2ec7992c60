/*
 * Runs one of two deferred UI actions chosen by an integer code. Code 0 hides the guest list's
 * shimmer placeholder and shows an unknown-error snackbar with the resource's message. Any other
 * code opens the event editor's time picker for a text field.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.jalletia.common.model.Resource
import app.di3.R
import app.mobileaccess.ui.AccountSelectionCallback
import app.event.cancellation.EventEditorFragment

internal class GuestListAction(private val owner: Fragment, private val data: Any?, private val action: Int) : Function0<Unit> {
   override fun invoke() {
      // The casts of owner and data depend on the code: code 0 needs a GuestListFragment and a
      // Resource, and any other code needs an EventEditorFragment and a non-null
      // TextInputEditText, or a cast or !! throws.
      when(this.action) {
         0 -> {
            val fragment = owner as GuestListFragment
            fragment.binding!!.shimmerLayout.visibility = View.GONE
            val activity = fragment.getMainActivity()
            if (activity != null) {
               activity.showSnackbar(R.string.error_unknown, (data as Resource<*>).message)
            }
         }
         else -> {
            val editText = data as TextInputEditText?
            val callback = AccountSelectionCallback(editText!!, 2)
            (owner as EventEditorFragment).showTimePicker(editText, true, callback)
         }
      }
   }
}
