/*
 * Opens the terms document dialog over the LoginActivity on click, with the URL resource formatted
 * using the current time in milliseconds. Nothing happens when the fragment has no LoginActivity.
 */
package app.login2

import android.view.View
import app.di3.R
import app.ui.callbacks.DocumentDialog
import java.util.Date

class TermsClickListener2(private val fragment: LoginFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.loginActivity?.run {
            addFragment(
                DocumentDialog.newInstance(
                    fragment.getString(
                        R.string.url_terms,
                        Date().time
                    ),
                    fragment.getString(R.string.title_terms)
                ),
                true, false
            )
        }
    }
}
