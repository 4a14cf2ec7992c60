/*
 * Closes the card-details dialog and, if its host is MainActivity, opens a document dialog for the
 * learn-more URL.
 */
package app.auth.verification

import android.view.View
import app.R
import app.ui.callbacks.DocumentDialog
import com.jalletia.one.view.activity.MainActivity
import java.util.Date

class LearnMoreClickListener(private val dialog: CardDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        (dialog.activity as? MainActivity)?.run {
            val documentDialog = DocumentDialog.create(
                dialog.getString(
                    R.string.url_learn_more,
                    Date().time
                ), dialog.getString(R.string.learn_more)
            )
            addFragment(documentDialog, true, false)
        }
    }
}
