package app.splash

import com.jalletia.one.view.activity.SplashActivity

/** Log message for the office centre taken from the start-up sign-in. */
class OfficeCentreLog(private val activity: SplashActivity) : () -> Any? {
    override fun invoke(): Any? = "refreshToken: officeCentreId = ${activity.officeCentreId}"
}
