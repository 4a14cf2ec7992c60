package app.splash

import com.jalletia.one.view.activity.SplashActivity

/** Deferred info line of the splash screen; [kind] 0 prints the screen and its office centre. */
class SplashInfoLogMessage(private val activity: SplashActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "showInfo: $activity, officeCentreId = ${activity.officeCentreId}"
        else -> activity.toString()
    }
}
