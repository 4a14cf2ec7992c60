package app.splash

import android.view.View
import android.view.WindowInsets

class BaseActivityInsetsListener(private val owner: ContentActivity) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsets
    ): WindowInsets {
        // The keyboard flag is updated before the log message is posted.
        owner.pendingFlag = owner.isKeyboardVisible()
        owner.eventQueue.post(ActivityLogMessage(owner, 0))
        ContentActivity.topInset = InsetsUtils.getInsets(insets).top
        // Returned unconsumed, so child views still receive these insets.
        owner.eventQueue.post(InsetsLogMessage(0))

        return insets
    }
}
