/*
 * Reacts to activity lifecycle events. On each resume it passes a CallbackAction of kind 0 to
 * appTasks.debug and records the activity as pendingJob. On each pause it logs through
 * DateLogSupplier, and it ignores all other events.
 */
package app.di3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.splash.ContentActivity
import app.ui.DateLogSupplier
import com.jalletia.one.JalletiaApp

class ActivityTracker(@JvmField val app: JalletiaApp) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        // Kind 0 makes CallbackAction build the "onActivityResumed" text, so this constant must
        // equal TYPE_ACTIVITY_RESUMED in that class.
        val action = CallbackAction(payload = activity, kind = TYPE_ACTIVITY_RESUMED)
        app.appTasks.debug(action)
        // as? yields null for any other activity type, so resuming a non-ContentActivity clears
        // pendingJob.
        app.pendingJob = activity as? ContentActivity
    }
    override fun onActivityCreated(activity: Activity, savedInstance: Bundle?) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) {
        app.appTasks.debug(DateLogSupplier(activity, 3))
    }
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    private companion object {
        const val TYPE_ACTIVITY_RESUMED = 0
    }
}
