/*
 * Works like DebugInfoSupplier: the type code picks the cast and the log message. Code 2 instead
 * performs back navigation on a document dialog and returns Unit.
 */
package app.ui

import androidx.fragment.app.Fragment
import app.logging2.SessionPrefs
import app.login2.ReLoginFragment
import app.ui.callbacks.DocumentDialog
import com.google.android.material.textfield.TextInputLayout
import com.jalletia.one.galderix.model.TimeSlotInfo
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.viewxt.TimePicker

class LogMessageSupplier5(val target: Any, val type: Int) : () -> Any?
{
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                "setupUi: selectedHour = ${(target as TimePicker.IntervalTimePickerLayout).selectedHour}"
            }
            1 -> {
                "goBack: top = ${target as Fragment}"
            }
            2 -> {
                with( target as DocumentDialog ) {
                    // The dialog steps back through the web view's history only when going back is
                    // allowed and history exists. If that step empties the history, the dialog
                    // navigates to ROOT.
                    val goingBack = if ( allowBack && binding.webView.canGoBack() ) {
                        binding.webView.goBack()
                        if ( !binding.webView.canGoBack() ) {
                            navigateTo(DocumentDialog.NavTarget.ROOT)
                        }
                        true
                    } else {
                        false
                    }
                    // When the web view could not go back, the host activity's openScreen(null) is
                    // called, and nothing happens if there is no host.
                    if ( !goingBack )
                        hostActivity()?.openScreen( null )
                }
            }
            3 -> {
                return "currentAccount: value = ${target as AccountInfo}"
            }
            4 -> {
                return "setupGalderixListener: startTime = ${target as TimeSlotInfo}"
            }
            5 -> {
                // Reads the failed-login time from the fragment's shared preferences each time the
                // message is built.
                return "failedLoginTimeStamp = ${SessionPrefs.getFailedLoginTime( (target as ReLoginFragment).sharedPreferences )}"
            }
            else -> {
                "validate: receiver = ${target as TextInputLayout}"
            }
        }
    }
}
