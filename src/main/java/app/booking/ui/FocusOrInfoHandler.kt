package app.booking.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

import com.jalletia.one.view.activity.SplashActivity

import app.logging2.Logger2
import app.splash.SplashLogMessage

/**
 * One class serves two callbacks chosen by kind; target's expected type depends on kind, and a
 * mismatch fails the cast at runtime.
 */
class FocusOrInfoHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {

    // kind 0 stores the focus state, any other kind logs the splash message
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a FocusState argument and a MutableState of Boolean as target.
                val focusState = it as FocusState
                (target as MutableState<Boolean>).value = focusState.hasFocus
            }
            else -> {
                // Other kinds expect a Logger2 argument and a SplashActivity target.
                val logBuilder = it as Logger2
                logBuilder.logWithItems(arrayOf(), SplashLogMessage(target as SplashActivity, 0))
            }
        }
    }
}
