package app.splash

import com.jalletia.one.view.activity.SplashActivity

/** Deferred line of the splash sign-in state; [kind] 0 prints whether a decryption prompt is pending. */
class SplashAuthLogMessage(private val activity: SplashActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "checkSession: decryptionPending = ${activity.decryptionPending}"
        else -> activity.toString()
    }
}
