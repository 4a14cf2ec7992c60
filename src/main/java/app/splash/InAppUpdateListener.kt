/*
 * Handles completion of an in-app update flow whose result is an Int code. Each completion first
 * logs the success flag and the task, and a successful task then branches on its result. Result -1
 * clears the stored cancel markers and reveals the content, 0 records the cancellation per update
 * type and shows a dialog, and 1 continues without the update. A failed task also continues
 * without the update. Prefs keys IAU_IUC and IAU_FUCD carry the cancel state; IAU_UT is only read
 * here.
 */
package app.splash

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.log.PrefsCache
import app.logging2.logError
import app.logging2.logInfo
import app.di3.StringIds
import app.ui.DebugInfoSupplier
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.jalletia.one.view.activity.SplashActivity
import kotlinx.coroutines.launch
import java.util.Date

class InAppUpdateListener(private val activity: SplashActivity) :
    OnCompleteListener<Int> {

    override fun onComplete(task: Task<Int>) {

        val successful = task.isSuccessful

        activity.eventLog.logInfo(BooleanInfoLambda(successful)
        )

        activity.eventLog.logInfo(TaskUriLambda(task, 0)
        )

        if (successful) {

            // Read only after isSuccessful, since getResult throws on a failed task.
            val result: Int? = task.result

            activity.eventLog.logInfo(SplashPermissionHandler(result, 0)
            )

            when (result) {

                // update flow finished with RESULT_OK
                -1 -> {

                    activity.eventLog.logInfo(SplashInfoLogger())

                    val editor = activity.prefs.edit()

                    // Drops both cancel markers that the 0 branch writes; commit() applies the
                    // removal synchronously before the content is revealed.
                    editor.remove("IAU_IUC")
                    editor.remove("IAU_FUCD")
                    editor.commit()

                    activity.splashBinding.progressBar.visibility = View.GONE
                    activity.splashBinding.contentGroup.visibility = View.VISIBLE
                }

                // update flow canceled by the user
                0 -> {

                    activity.eventLog.logInfo(DefaultInfoLogger())

                    val binding = activity.splashBinding

                    binding.progressBar.visibility = View.VISIBLE
                    binding.contentGroup.visibility = View.GONE

                    // An IAU_UT value other than 0 or 1 leaves the progress bar shown and the
                    // content hidden, with no dialog.
                    when (activity.prefs.getInt("IAU_UT", 0)) {

                        // immediate update
                        1 -> {

                            val editor = activity.prefs.edit()

                            editor.putBoolean("IAU_IUC", true)
                            editor.commit()

                            activity.showDialog(
                                StringIds.in_app_update_canceled_immediate
                            )
                        }

                        // flexible update
                        0 -> {

                            val editor = activity.prefs.edit()

                            // One Date feeds both the debug log and the stored millisecond value,
                            // so the two match.
                            val date = Date()

                            PrefsCache.logger.debug(
                                DebugInfoSupplier(date, 3)
                            )

                            editor.putLong("IAU_FUCD", date.time)
                            editor.commit()

                            activity.showDialog(
                                StringIds.in_app_update_canceled_flexible
                            )

                            // Continuing runs in a lifecycle coroutine, which is dropped if the
                            // activity is destroyed before it is dispatched.
                            activity.lifecycleScope.launch {

                                onFlexibleUpdateCanceled(activity)
                            }
                        }
                    }
                }

                // update flow failed
                1 -> {

                    activity.eventLog.logError(SplashErrorReporter())

                    activity.proceedWithoutUpdate()
                }

                else -> {
                    // no-op
                }
            }

        } else {

            activity.eventLog.logError(SplashErrorLogger2())

            // A failed task is handled like result 1: an error is logged and the start continues
            // without updating.
            activity.proceedWithoutUpdate()
        }
    }
}

/**
 * After the user canceled a flexible update the start goes on without it: the dismissal time is
 * kept, so the optional update is not offered again at the next start.
 */
fun onFlexibleUpdateCanceled(activity: SplashActivity) {
    activity.proceedWithoutUpdate()
}
