package com.jalletia.one.start

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.di3.AppComponentImpl
import app.log.PrefsCache
import app.mobileaccess.ui.MobileAccessFragment
import com.jalletia.one.JalletiaApp
import com.jalletia.one.R
import com.jalletia.one.auth.utils.AccessTokenAuthenticator
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.one.view.activity.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.time.Duration

/**
 * For tests that run the app's jobs as a user does (on the manifest's JalletiaApp): the backend stand-in, which the
 * app's base-URL setting points at (touch [server] in a @BeforeClass, before the app is created), and a user signed
 * in on the login screen, which hands back the main screen the app opens.
 */
object AppSession {
    val server: BackendServer get() = started.also { System.setProperty("jalletia.baseUrl", it.url()) }

    /**
     * The stand-in of this test sandbox. Each Robolectric sandbox (a test class with its own @Config) has its own
     * AppSession, but the setting is one for the JVM: [server] points it at this sandbox's stand-in on each use.
     */
    private val started: BackendServer by lazy {
        stubs.keystore.AndroidKeyStoreProvider.install()
        BackendServer(0).start()
    }

    fun signIn(email: String = "demo@example.com", password: String = "Demo@1234"): MainActivity {
        // An earlier test's app may still have work in flight that reads its user back into the caches: while the
        // login screen offers the quick re-login for that user, the caches are cleared again.
        val login = until {
            newInstallation()
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            idle()
            tap(login, R.id.buttonLogin)
            login.takeIf { it.findViewById<TextView?>(R.id.textInputEditUsername) != null }
        }
        login.findViewById<TextView>(R.id.textInputEditUsername).text = email
        login.findViewById<TextView>(R.id.textInputEditPassword).text = password
        tap(login, R.id.buttonLogin)
        val main = until { shadowOf(login).nextStartedActivity }
        mainScreen = Robolectric.buildActivity(MainActivity::class.java, main).setup()
        return mainScreen.get().also { idle() }
    }

    /** The main screen the last [signIn] opened, as the phone runs it (to the background and back). */
    lateinit var mainScreen: ActivityController<MainActivity>

    /**
     * Each test's app is a new installation, but the app keeps process-wide statics that would carry an earlier
     * test's app into this one: the preferences it has read (PrefsCache), cleared, and the token refresher's state
     * (the first app's repository, whose backend may be gone), this app's. The phone is used by touch (touch mode: no
     * control takes the focus, and is scrolled to, by itself).
     */
    fun newInstallation() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val app = ApplicationProvider.getApplicationContext<Context>()
        PrefsCache.clearAll(app.getSharedPreferences("cache", 0))
        (app as? JalletiaApp)?.let { AccessTokenAuthenticator.sharedState = AccessTokenAuthenticator.AuthState((it.generatedComponent() as AppComponentImpl).authRepository) }
    }

    /** [view] as a user finds it: scrolled to, then shown whole inside its window (else the test fails). */
    fun onScreen(view: View): View {
        assertTrue(name(view) + " off screen", scrolledTo(view))
        return view
    }

    /** Scrolls [view] into sight as a user's swipe does; whether it then shows whole inside its window. */
    fun scrolledTo(view: View): Boolean {
        idle()
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
        val seen = Rect()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return view.isShown && view.getGlobalVisibleRect(seen) && seen.top == at[1] && seen.bottom >= at[1] + view.height
    }

    /** Idles the main looper [seconds] of its clock. */
    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Lets real time pass (work on other threads) while the main looper idles, [tick] seconds of its clock each time (0:
     * its timers stand, only what is due runs), until [value] gives a result.
     */
    fun <T : Any> until(seconds: Int = 10, tick: Long = 1, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            value()?.let { return it }
            Thread.sleep(50)
            idle(tick)
        }
        return value() ?: throw AssertionError("nothing after $seconds s")
    }

    /**
     * Ends a test's screens before the next test: Compose's UI dispatcher is one for the process, and it stops for
     * good when a test ends with a dispatch of it queued (the looper is reset), so each activity's fragments (and
     * their compositions, an animating one among them) go, and what they queued runs.
     */
    fun closeScreens() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        Stage.values().filter { it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }.filterIsInstance<FragmentActivity>()
            .forEach { a -> a.supportFragmentManager.run { beginTransaction().apply { fragments.forEach { remove(it) } }.commitNowAllowingStateLoss() } }
        idle()
    }

    /**
     * The Compose nodes under [root] (merged: a button's node holds its label), laid out as a phone's next frame does:
     * Compose lays out when the window draws, which nothing does here.
     */
    fun composeNodes(root: View): List<SemanticsNode> = when (root) {
        is ViewRootForTest -> generateSequence(listOf(root.also { it.measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }
            .flatten().toList()
        is ViewGroup -> (0 until root.childCount).flatMap { composeNodes(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Compose nodes under [root] showing [text], or an icon described so (see [composeNodes]). */
    fun composeNodes(root: View, text: String): List<SemanticsNode> = composeNodes(root).filter { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
    }

    /**
     * Taps the Compose control labelled [text] under [root] as a finger does, once it is enabled: a touch at the middle
     * of its node, which must have an area inside its window.
     */
    fun composeTap(root: View, text: String) {
        val (view, node) = until {
            composeViews(root).firstNotNullOfOrNull { view ->
                composeNodes(view, text).firstOrNull { SemanticsProperties.Disabled !in it.config && SemanticsActions.OnClick in it.config }?.let { view to it }
            }
        }
        composeTap(view to node)
    }

    /** Scrolls the Compose node under [root] showing [text] into its list's sight, as a user's swipe does (see [onScreen]). */
    fun composeOnScreen(root: View, text: String) = until {
        val node = composeNodes(root, text).firstOrNull() ?: return@until null
        val list = generateSequence(node.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config } ?: return@until node
        val top = node.positionInRoot.y - list.positionInRoot.y
        val below = top + node.size.height - list.size.height
        if (top >= 0 && below <= 0) node else null.also { list.config[SemanticsActions.ScrollBy].action!!(0f, if (top < 0) top else below) }
    }

    /** The Compose controls under [root] that take a tap, in the screen's order, each with its view (an icon's shows no text). */
    fun composeButtons(root: View): List<Pair<View, SemanticsNode>> = composeViews(root).flatMap { view ->
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOfNotNull(n.takeIf { SemanticsActions.OnClick in it.config }) + n.children.flatMap(::walk)
        walk((view as ViewRootForTest).also { it.measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode).map { view to it }
    }

    /** Taps [button] (one of [composeButtons]) as [composeTap] does; the test fails when it is disabled. */
    fun composeTap(button: Pair<View, SemanticsNode>) {
        val (view, node) = button
        assertTrue("button ${node.id} disabled", SemanticsProperties.Disabled !in node.config)
        node.boundsInWindow.run { touch(view.rootView, "button ${node.id}", width, height, center.x, center.y) }
    }

    private fun composeViews(root: View): List<View> = when (root) {
        is ViewRootForTest -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { composeViews(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the item [text] of the popup list that shows it (a dropdown's or a menu's), as a finger does. */
    fun tapItem(text: String) = tap(until {
        WindowManagerGlobal.getInstance().windowViews.asReversed().firstNotNullOfOrNull { texts(it).firstOrNull { t -> t.isShown && t.text.toString() == text } }
    })

    /** The view showing [text] under [root], if any (a TextView or a view around it). */
    fun withText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
        else -> null
    }

    /** The row or button that holds [view], which takes a finger's touch on [view]. */
    fun clickable(view: View): View = generateSequence(view) { it.parent as? View }.first { it.isClickable }

    /** The code the Access [tab] shows, once it is [prefix]'s office's. */
    fun shownCode(tab: MobileAccessFragment, prefix: String, seconds: Int = 10) =
        until(seconds) { tab.currentQrCode?.qrCode?.takeIf { it.startsWith(prefix) && tab.qrBitmap.value != null } }

    /** The account dialog, from the account icon of the Access [tab] on [main]. */
    fun accounts(main: MainActivity, tab: MobileAccessFragment): View {
        composeTap(main.window.decorView, "My account")
        return until { tab.activeDialog?.dialog?.takeIf { it.isShowing }?.window?.decorView }
    }

    private fun texts(root: View): List<TextView> = when (root) {
        is TextView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the view [id] of [activity] once it is shown and enabled, as a finger does (see [tap]). */
    fun tap(activity: Activity, id: Int) = tap(until { activity.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled } })

    /**
     * Taps [view] as a finger does: a touch down and up at its middle, sent to its window. The test fails when the
     * view is hidden or disabled, has no area, or its middle lies outside the window (scroll to it first: [onScreen]).
     */
    fun tap(view: View): View {
        val name = name(view)
        assertTrue("$name hidden or disabled", view.isShown && view.isEnabled)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        touch(view.rootView, name, view.width.toFloat(), view.height.toFloat(), at[0] + view.width / 2f, at[1] + view.height / 2f)
        return view
    }

    private fun name(view: View) = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())

    /** A finger's swipe over [window] along x = [x], from [fromY] to [toY] in ten moves, let go there. */
    fun swipe(window: View, x: Float, fromY: Float, toY: Float) {
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, fromY, 0))
        for (i in 1..10) window.dispatchTouchEvent(MotionEvent.obtain(time, time + 16L * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 176, MotionEvent.ACTION_UP, x, toY, 0))
        idle()
    }

    /** Swipes [list] up as a finger does, its later rows coming into sight, until [value] gives a result (see [until]). */
    fun <T : Any> swipeUntil(list: View, value: () -> T?): T = until {
        value() ?: null.also {
            val at = IntArray(2).also { list.getLocationInWindow(it) }
            swipe(list.rootView, at[0] + list.width / 2f, at[1] + list.height * 0.75f, at[1] + list.height * 0.25f)
        }
    }

    /** The row at adapter [position] of [list], swiped to ([swipeUntil]) until its middle, where a tap lands, shows in the list. */
    fun row(list: RecyclerView, position: Int): View =
        swipeUntil(list) { list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.top + it.height / 2 in 0 until list.height } }

    private fun touch(window: View, name: String, width: Float, height: Float, x: Float, y: Float) {
        assertTrue("$name has no area on screen (${width}x$height at $x,$y)",
            width > 0 && height > 0 && x >= 0 && y >= 0 && x < window.width && y < window.height)
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }
}
