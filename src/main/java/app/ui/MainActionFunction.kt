package app.ui

import android.content.Intent
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.view.activity.SplashActivity

/**
 * Shared action holder: [kind] picks what runs. Kinds 0, 3 and 4 build log lines from [value];
 * the splash's kind, made with an activity, leaves the splash for the main screen once the
 * profile is loaded.
 */
class MainActionFunction(
    private val value: Any?,
    private val kind: Int,
) : ProfileLoadedAction {

    constructor(activity: SplashActivity) : this(activity, KIND_OPEN_MAIN)

    override fun invoke(): Any? = when (kind) {
        0 -> "onCreate: initialTime = $value"
        3 -> "onHceSessionInfo: type = $value"
        4 -> "fetchQrCode: qrCode = $value"
        else -> {
            val activity = value as SplashActivity
            val intent = Intent(activity.applicationContext, MainActivity::class.java).apply {
                // The splash is cleared from the task, so Back from the main screen leaves the app.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            activity.startActivity(intent)
            activity.finish()
            Unit
        }
    }

    private companion object {
        const val KIND_OPEN_MAIN = 5
    }
}
