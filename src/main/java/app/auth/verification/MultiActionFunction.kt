/*
 * One function object that does one of five things, chosen by pos, casting roster to the type each
 * branch needs. Positions 0, 1 and 3 return log text built from a GalderixInfo, a stored
 * preference string, or CombinedLoadStates. Position 2 clears a MutableState<Boolean>. Any other
 * position treats roster as a VerifyTrustedDeviceFragment: it logs, launches a coroutine and moves
 * to MainActivity. A roster of the wrong type for its pos throws ClassCastException.
 */
package app.auth.verification

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import app.login2.JalletiaAppCoroutine
import app.login2.VerifyTrustedDeviceFragment
import app.logging2.SessionPrefs
import app.mobileaccess.ui.MobileAccessFragment
import app.splash.MainActivityCallback2
import com.jalletia.one.galderix.model.GalderixInfo
import com.jalletia.one.view.activity.MainActivity
import kotlinx.coroutines.launch

/**
 * Callers must pair each pos with the roster type its branch in invoke casts to.
 */
internal class MultiActionFunction(val roster: Any?,
                                   val pos: Int) : () -> Any {
    override fun invoke(): Any {
return when (pos) {
            0 -> "fetchGalderixInfo: info = ${roster as GalderixInfo}"
            1 -> {
                // getString returns null when the key was never stored, and string concatenation
                // then ends the message with the text "null".
                val preferences = (roster as MobileAccessFragment).sharedPreferences
                val logger = SessionPrefs.logger
                "requestInAppReview: lastInAppReviewDate = " +
                    preferences.getString("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTEFTVF9JTl9BUFBfUkVWSUVXX0RBVEU", null)
            }
            // Writing false to the state makes Compose recompose whatever reads it; the branch
            // returns Unit.
            2 -> {
                (roster as MutableState<Boolean>).value = false
                Unit
            }
            3 -> {
                "loadStateFlow: loadState = ${roster as CombinedLoadStates}"
            }
            else -> {
                val callback = MainActivityCallback2(roster as VerifyTrustedDeviceFragment, 2)
                (roster as VerifyTrustedDeviceFragment).events.debug(callback)
                // The coroutine runs in the fragment's lifecycle scope and is cancelled when that
                // lifecycle is destroyed.
                roster.lifecycleScope.launch(block = JalletiaAppCoroutine(roster))
                // Navigation is skipped when getLoginActivity returns null.
                roster.getLoginActivity()?.let { a ->
                    val m = Intent(a.applicationContext, MainActivity::class.java)
                        .apply {
                            // CLEAR_TASK with NEW_TASK clears the current task so MainActivity
                            // becomes its root; finish() also closes the login activity.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    a.startActivity(m)
                    a.finish()
                }
                Unit
            }
        }
    }
}
