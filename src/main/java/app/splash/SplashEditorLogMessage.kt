package app.splash

import com.jalletia.one.view.activity.SplashActivity

/** Deferred line of the splash navigation state; [kind] 0 prints whether navigation is pending. */
class SplashEditorLogMessage(private val activity: SplashActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "navigateNext: navigationPending = ${activity.navigationPending}"
        else -> activity.toString()
    }
}
