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
import androidx.appcompat.content.res.AppCompatResources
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
    fun titleBarButtonsShowWithATextOrAnIconAndRunTheirActionsOnClickOnly() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val bar = activity.binding
        val icon = AppCompatResources.getDrawable(activity, R.drawable.ic_topbar_system_add)
        var left = 0
        var right = 0

        // The screens' order: the icon, no text (an icon-only button), the click; the right one then disabled, as
        // the lists' delete icon is until a row is picked.
        activity.setDrawableAsync(icon)
        activity.setTextAsync(null)
        activity.runWithRetry { left++ }
        activity.setDrawableSync(icon)
        activity.setTextSync(null)
        activity.checkConnectionThen { right++ }
        activity.setProgressVisible(false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, left + right)
        assertTrue(bar.buttonTitleBarLeft.isShown && bar.buttonTitleBarRight.isShown)
        assertFalse(bar.buttonTitleBarRight.isEnabled)
        bar.buttonTitleBarLeft.performClick()
        activity.setProgressVisible(true)
        shadowOf(Looper.getMainLooper()).idle()
        bar.buttonTitleBarRight.performClick()
        assertEquals(1, left)
        assertEquals(1, right)

        // A button with neither text nor icon is hidden; a text alone shows it; a new screen's plain bar hides both.
        activity.setDrawableSync(null)
        activity.setTextSync(null)
        activity.setDrawableAsync(null)
        activity.setTextAsync("Cancel")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, bar.buttonTitleBarRight.visibility)
        assertTrue(bar.buttonTitleBarLeft.isShown)
        activity.setDrawableSync(icon)
        activity.refreshState()
        activity.setTextSync(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(bar.buttonTitleBarLeft.isShown || bar.buttonTitleBarRight.isShown)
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
