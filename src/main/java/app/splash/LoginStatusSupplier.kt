/*
 * Builds a log text lazily, chosen by kind. Kind 0 reads the login state of a SplashActivity
 * target, and any other kind prints the element of a Ref.ObjectRef target.
 */
package app.splash

import com.jalletia.one.view.activity.SplashActivity
import kotlin.jvm.internal.Ref
import app.logging2.SessionPrefs

class LoginStatusSupplier(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            "refreshToken: isLoggedIn = ${
                SessionPrefs.isLoggedIn((target as SplashActivity).prefs)
            }"
        }
        else -> "readCachedUserProfile: cachedUserProfile = ${(target as Ref.ObjectRef<*>).element}"
    }
}
