/*
 * Each time insets are applied, records whether the keyboard is visible on the owner, stores the
 * status-bar top inset in ContentActivity.topInset and logs both through the owner's event queue;
 * the insets are returned unchanged so other views still receive them.
 */
package app.splash

import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

class BaseActivityInsetsListener(private val owner: ContentActivity) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsets
    ): WindowInsets {
        owner.pendingFlag = owner.isKeyboardVisible()
        owner.eventQueue.debug(InsetsLogFunction(owner, 0))
        // topInset is read through the class rather than the owner instance, so the last activity
        // to receive insets sets the value all readers see.
        ContentActivity.topInset = WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.statusBars()).top
        owner.eventQueue.debug(TokenLogMessage(ContentActivity.topInset, 7))

        return insets
    }
}
