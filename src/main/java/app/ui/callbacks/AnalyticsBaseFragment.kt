/*
 * Base fragment that logs a screen_view analytics event each time the fragment resumes, including
 * when it resumes after another fragment is popped, and that asks subclasses to set up the title
 * and bottom bars. The analytics handle is set in onCreate, so logging relies on the lifecycle
 * calling onCreate before either resume path. Each log also re-runs both bar setup hooks.
 */
package app.ui.callbacks

import mu.KLogger

import mu.KotlinLogging

import android.os.Bundle
import android.view.View
import app.splash.ContentActivity
import app.splash.runWithActivity
import app.ui.ActivityHostFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.RemoteMessage

abstract class AnalyticsBaseFragment : ActivityHostFragment() {

    private val logger: KLogger = KotlinLogging.logger {}

    /**
     * Assigned in onCreate; reading it before then throws because it is lateinit.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
    }

    override fun onResume() {
        super.onResume()
        logScreenView()
    }

    override fun onResumeFromPoppedFragment(result: Bundle?) {
        super.onResumeFromPoppedFragment(result)
        logScreenView()
    }

    open fun onSharedElementTransitionEnd() { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onConfigureTitleBar()
        onConfigureBottomBar()
    }

    abstract fun onConfigureBottomBar()
    abstract fun onConfigureTitleBar()

    open fun contentActivity(): ContentActivity? = activity as? ContentActivity

    open fun onAlertNotificationReceived(remoteNotification: RemoteMessage.Notification?, title: String?,
                                         body: String?, notificationId: Long) {
        logger.debug { "remoteNotification: $remoteNotification" }
        logger.debug { "title: $title" }
        logger.debug { "body: $body" }
        logger.debug { "notificationId: $notificationId" }
    }

    fun logScreenView() {
        val analytics = firebaseAnalytics
        val builder = ParametersBuilder()
        builder.param("screen_name", screenName)
        builder.param("screen_class", className)
        analytics.logEvent("screen_view", builder.bundle)
        // Both bars are configured again here, so they are restored whenever the screen becomes
        // visible again, not only when the view is created.
        onConfigureTitleBar()
        onConfigureBottomBar()
        contentActivity()?.let { runWithActivity(it) {} }
    }

    open val className: String
        get() = javaClass.simpleName

    /**
     * Defaults to the simple class name, so a subclass named Foo logs both screen_name and
     * screen_class as "Foo" unless it overrides one of them.
     */
    open val screenName: String
        get() = className
}
