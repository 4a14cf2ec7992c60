package app.splash

import android.content.ContextWrapper
import app.logging2.Logger2
import app.ui.FragmentLogAction
import app.ui.LogMessageSupplier
import work.WorkStates
import com.jalletia.one.JalletiaApp
import com.jalletia.one.view.activity.SplashActivity

/**
 * When kind is 0, context must be a SplashActivity and p1 a Logger2. Any other kind needs a
 * JalletiaApp context and a PeriodicWorkState.
 */
class AppCallbackRouter(
    private val context: ContextWrapper,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (p1 as Logger2).logWithItems(emptyArray(), LogMessageSupplier(context as SplashActivity, 2))
            Unit
        }
        else -> {
            (context as JalletiaApp).appTasks.debug(FragmentLogAction(p1 as WorkStates.PeriodicWorkState, 1))
            Unit
        }
    }
}
