package app.splash

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.R
import app.dialog.AlertDialogFragment
import app.ui.callbacks.AnalyticsBaseFragment
import com.google.firebase.FirebaseApp
import com.jalletia.one.appprotection.viewmodel.AppProtectionViewModel
import com.google.firebase.FirebaseOptions
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The base classes host a screen: a fragment on AnalyticsBaseFragment, shown in an activity on
 * ContentActivity, sets the title bar; a lost connection shows the alert dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ContentActivityTest.HostApp::class)
class ContentActivityTest {

    @Test
    fun fragmentShownInContentActivitySetsTitleBar() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        activity.openScreen(TitledScreen::class.java)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is TitledScreen)
        assertEquals(TitledScreen.TITLE, activity.binding.textViewTitleBarTitle.text.toString())
        assertEquals(View.VISIBLE, activity.binding.toolbar.visibility)
        assertEquals(View.GONE, activity.binding.progressContainer.visibility)
    }

    @Test
    fun connectionErrorShowsTheAlertDialog() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        activity.checkConnection { }
        shadowOf(Looper.getMainLooper()).idle()

        val alert = activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
        assertTrue(alert.dialog!!.isShowing)
        assertEquals(activity.getString(R.string.error_no_connection_title), alert.requireArguments().getString("ARG_TITLE"))
    }

    @Test
    fun titleBarButtonsRunTheirActionsOnClickOnly() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var left = 0
        var right = 0

        activity.runWithRetry { left++ }
        activity.checkConnectionThen { right++ }
        activity.setProgressVisible(false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, left + right)
        assertFalse(activity.binding.buttonTitleBarRight.isEnabled)
        activity.binding.buttonTitleBarLeft.performClick()
        activity.setProgressVisible(true)
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.buttonTitleBarRight.performClick()
        assertEquals(1, left)
        assertEquals(1, right)
    }

    class HostActivity : ContentActivity() {
        // Stands in for the app's Hilt view model map, which builds the protection view model
        // from the application context.
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory = viewModelFactory {
            initializer { AppProtectionViewModel(applicationContext) }
        }

        override fun openScreen(className: Class<out Fragment>?) {
            className?.let { showFragment(it.getDeclaredConstructor().newInstance(), false) }
        }
    }

    class TitledScreen : AnalyticsBaseFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context)

        override fun onConfigureTitleBar() {
            contentActivity()?.run {
                showTitleBar()
                setTitleText(TITLE)
            }
        }

        override fun onConfigureBottomBar() {}

        companion object {
            const val TITLE = "Screen title"
        }
    }

    /**
     * Test application standing in for the Hilt graph: its one component object answers the
     * entry points that HiltBaseActivity walks and injects the host activity's preferences.
     */
    class HostApp : Application(), GeneratedComponentManager<Any> {
        override fun onCreate() {
            super.onCreate()
            // The Firebase registry outlives one test's application.
            if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test")
                    .setApiKey("test").build()
            )
        }

        override fun generatedComponent(): Any = Component

        object Component : HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ActivityRetainedComponentBuilder, ActivityRetainedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityComponentBuilder,
            ActivityComponent, HostAttachListener, GeneratedComponent {
            private val lifecycle = RetainedLifecycleImpl()
            override fun retainedComponentBuilder(): Component = this
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder): Component = this
            override fun build(): Component = this
            override fun getActivityRetainedLifecycle(): RetainedLifecycleImpl = lifecycle
            override fun activityComponentBuilder(): Component = this
            override fun activity(activity: Activity): Component = this
            override fun onHostAttached(activity: ContentActivity) {
                activity.prefs = activity.getSharedPreferences("test", Context.MODE_PRIVATE)
            }
        }
    }
}
