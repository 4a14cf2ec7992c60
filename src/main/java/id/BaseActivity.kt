/*
 * An abstract activity that the app's screens extend. onCreate sets up an edge-to-edge window and
 * back handling, then inflates the layout that fills the lateinit binding, so every later method
 * that touches binding needs onCreate to have run first. Fragments are swapped into
 * R.id.container. The title bar's left and right buttons are set up through small methods that
 * apply each change inside lifecycleScope coroutines. A connection error is shown as a snackbar or
 * a dialog, chosen by a stored boolean preference. Email, dialer and share intents fall back to a
 * snackbar when they cannot start.
 */
package id

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import com.jalletia.one.appprotection.viewmodel.AppProtectionViewModel
import app.R
import app.config.BuildConfigWrapper
import app.databinding.MainScreenBinding
import app.dialog.AlertDialogFragment
import app.ui.showSnackbar
import app.log.CoroutineRunner
import app.splash.updateBottomMargin
import app.splash.AppProtectionHelper
import app.splash.ContentActivity
import app.splash.FirebaseTokenHandler
import app.logging2.FetchResult
import app.splash.HiltBaseActivity
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Job
import mu.KLogger
import mu.KotlinLogging
import kotlinx.coroutines.launch

abstract class BaseActivity : HiltBaseActivity() {
    /**
     * KotlinLogging.logger {} takes its name from the enclosing class, while logger below uses a
     * fixed name, so the same event can appear under two logger names.
     */
    val eventQueue: KLogger = KotlinLogging.logger {}
    val logger: KLogger = KotlinLogging.logger("BaseActivityKt")

    /**
     * Registered in onCreate with an empty result callback; registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Intent>
    /**
     * Read by checkConnection; because it is lateinit, reading it before something assigns it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences
    lateinit var buildConfigWrapper: BuildConfigWrapper
    /**
     * Set to true in the connection snackbar's onShown and back to false in its onDismissed;
     * showConnectionErrorSnackbar returns early while it is true.
     */
    var connectionErrorVisible = false
    var pendingFlag: Boolean? = null
    lateinit var binding: MainScreenBinding
    /**
     * The producers are lambdas, so viewModelStore and the factory are only read on the first
     * access to value, not while the activity is being constructed.
     */
    val viewModelLazy = ViewModelLazy(
        viewModelClass = AppProtectionViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is drawn behind the system bars, so the views themselves must apply any insets
        // they need.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, insets are passed to the decor view's own handling.
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                view.onApplyWindowInsets(insets)
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.setOnSystemUiVisibilityChangeListener { }
        }

        // Registered with this activity as lifecycle owner: back pops one fragment back stack
        // entry if any exist, otherwise it finishes the activity.
        onBackPressedDispatcher.addCallback(this) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

        // Must come before the other setup calls, since binding is assigned here and later code
        // reads it.
        inflateXml()
        setupObservers()
        observeConfig()
    }

    override fun onResume() {
        super.onResume()
        // The cast assumes the concrete subclass is a ContentActivity; any other subclass throws
        // ClassCastException on every resume.
        AppProtectionHelper.ifProtectionEnabled(this as ContentActivity) { }
    }

    /**
     * Replaces whatever is in R.id.container. The first flag adds a back stack entry and the
     * second chooses commitAllowingStateLoss. For example, showFragment(f) becomes addFragment(f,
     * true, false): a back stack entry named after f's class, followed by commit().
     */
    open fun addFragment(newFragment: Fragment, DateInputCallback: Boolean, ResourceUrlResolver: Boolean) {
        val className = this::class.simpleName
        val fragments = supportFragmentManager.fragments
        // Used only for the debug log below; it is null when no fragment is attached.
        val topFragment: Fragment? = if (fragments.isNotEmpty()) supportFragmentManager.fragments.last() else null
        eventQueue.debug { "$className: current fragment=$topFragment" }
        eventQueue.debug { "$className: new fragment=$newFragment" }
        eventQueue.debug { "$className: flag=$DateInputCallback" }
        eventQueue.debug { "$className: replacing fragment" }
        lifecycleScope.launch {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.container, newFragment)
            if (DateInputCallback) {
                // The entry's name is the fragment's class name; the back callback in onCreate
                // pops these entries one at a time.
                transaction.addToBackStack(newFragment::class.java.name)
            }
            if (ResourceUrlResolver) {
                // Does not throw after onSaveInstanceState, but the replacement may be lost if the
                // activity is later restored from saved state.
                transaction.commitAllowingStateLoss()
            } else {
                transaction.commit()
            }
        }
        // Runs right after the launch call, without waiting for the transaction to complete.
        hideProgress()
    }

    /** Hides the bottom navigation (the screens that show it call configureBottomBar). */
    fun observeConfig() {
        // The as? cast yields null for subclasses that are not ContentActivity, so nothing runs
        // for them.
        lifecycleScope.launch {
            (this@BaseActivity as? app.splash.ContentActivity)?.let { app.splash.BottomMarginCoroutine2(it).run() }
        }
    }

    private fun inflateXml() {
        // Inflated with a null parent, so no layout params from a root are applied; bind then
        // wraps the already inflated view.
        val target: View = layoutInflater.inflate(R.layout.activity_base, null, false)
        binding = MainScreenBinding.bind(target)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // This is the default left-button action: it goes through the dispatcher to the callback
        // registered in onCreate. runWithRetry replaces this listener.
        binding.buttonTitleBarLeft.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    fun showProgress() {
        binding.progressContainer.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.progressContainer.visibility = View.GONE
    }

    fun setupObservers() {
        lifecycleScope.launch {
        }
    }

    /**
     * Each subclass decides how to open the given fragment class; the argument may be null.
     */
    abstract fun openScreen(className: Class<out Fragment>?)

    /**
     * Sets what the title bar's right button does. The screens set up their bar in one order:
     * left icon, text and click (setDrawableAsync, setTextAsync, runWithRetry), then whether the
     * right button is enabled (setProgressVisible), its icon, text and click (setDrawableSync,
     * setTextSync, checkConnectionThen); the action runs on the click, not while the bar is set up.
     */
    fun checkConnectionThen(runnable: () -> Unit) {
        // Replaces any earlier listener, so only the most recent action is kept.
        binding.buttonTitleBarRight.setOnClickListener { runnable() }
    }

    /** Enables the title bar's right button (the screen's action) or disables it until its form is valid. */
    fun setProgressVisible(show: Boolean) {
        lifecycleScope.launch {
            // Changes only whether the button is enabled; its visibility is left alone.
            binding.buttonTitleBarRight.isEnabled = show
        }
    }

    /**
     * Puts the drawable at the end of the right button and uses one ColorStateList for both its
     * text and its drawable tint. The returned Job lets callers wait for or cancel the change.
     */
    fun setDrawableWithTint(
        drawableRes: Drawable?,
        colorRes: Int = R.color.clickable_color
    ): Job = lifecycleScope.launch {
        val target = binding.buttonTitleBarRight.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRes, null)
            val tint = ContextCompat.getColorStateList(
                this@BaseActivity,
                colorRes
            )
            setTextColor(tint)
            compoundDrawableTintList = tint
        }
        // A visible right button is also enabled (setProgressVisible), through a further queued
        // coroutine.
        if (target.showIfTextOrIcon()) setProgressVisible(true)
    }

    /**
     * Writes the title text view, replacing any earlier text; null clears it.
     */
    fun setSubtitle(text: CharSequence?) {
        lifecycleScope.launch {
            binding.textViewTitleBarTitle.text = text
        }
    }

    /**
     * The stored flag defaults to false, so with no saved value the dialog is used. onClose
     * receives the dialog's result, or -1 from any snackbar dismissal.
     */
    fun checkConnection(onClose: (Int) -> Unit) {
        // Chooses between the snackbar and the dialog presentation of the error
        val useSnackbar = prefs.getBoolean(
            "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfQ09OTkVDVElPTl9FUlJPUl9ESUFMT0dfU0hPV04",
            false
        )
        if (useSnackbar) {
            showConnectionErrorSnackbar(onClose)
        } else {
            showConnectionErrorAlert(onClose)
        }
    }

    /** Shows the bottom navigation (the tabs' screens). */
    fun reloadData() {
        lifecycleScope.launch {
            (this@BaseActivity as? app.splash.ContentActivity)?.updateBottomMargin()
        }
    }

    fun hideTitleBarRightButton() {
        lifecycleScope.launch {
            // GONE removes the button from the layout. A later text or icon setter shows it again
            // through showIfTextOrIcon.
            binding.buttonTitleBarRight.visibility = View.GONE
        }
    }

    fun hideTitleBarLeftButton() {
        lifecycleScope.launch {
            binding.buttonTitleBarLeft.visibility = View.GONE
        }
    }

    private fun showConnectionErrorAlert(
        callback: (Int) -> Unit
    ) {
        // The tag comes from the topmost non-dialog fragment, or from the activity if there is
        // none. For example, with HomeFragment on top the tag is
        // "HomeFragment.showConnectionErrorAlert", so duplicates are detected per screen.
        val currentFragment: Fragment? = supportFragmentManager.fragments.lastOrNull { it !is DialogFragment }
        val className = (currentFragment ?: this)::class.simpleName
        val activityOrFragmentTag = className + ".showConnectionErrorAlert"

        val existingDialog = supportFragmentManager
            .findFragmentByTag(activityOrFragmentTag) as? DialogFragment
        // A fragment found under the tag whose dialog is null or already closed does not block; a
        // new dialog is shown under the same tag.
        if (existingDialog != null) {
            val dialog = existingDialog.dialog
            if (dialog != null && dialog.isShowing) {
                eventQueue.warn { "$activityOrFragmentTag: dialog already showing" }
                return
            }
        }

        AlertDialogFragment.Factory.createWithOptions(
            title = getString(R.string.error_no_connection_title),
            message = getString(R.string.error_no_connection_message),
            positiveButton = getString(R.string.error_no_connection_positive),
            negativeButton = getString(R.string.error_no_connection_negative),
            clickListener = { _, result ->
                eventQueue.debug { "$className: connection error dialog result=$result" }
                callback(result)
            }).show(
            supportFragmentManager,
            activityOrFragmentTag
        )
    }

    protected fun showConnectionErrorSnackbar(callback: (Int) -> Unit) {
        // The flag only turns true once the snackbar reports onShown, so two calls before that
        // moment both get past this check.
        if (connectionErrorVisible) {
            eventQueue.warn { "showConnectionErrorSnackbar: snackbar already visible" }
            return
        }

        // int = true selects the error anchor, and the snackbar's action opens the system settings
        // screen.
        val snackbar = showSnackbar(
            R.string.error_no_connection_title,
            drawableRes = R.drawable.ic_system_settings,
            int = true,
            dismissAction = { startActivity(Intent(Settings.ACTION_SETTINGS)) }
        )
            .addCallback(object : Snackbar.Callback() {
                // Fires on every dismissal (timeout, swipe or action) and always reports -1.
                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                    callback(-1)
                    super.onDismissed(snackbar, event)
                }
            })
        // Tracks visibility for the guard above and removes itself on dismissal.
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                connectionErrorVisible = false
                snackbar.removeCallback(this)
            }

            override fun onShown(transientBottomBar: Snackbar?) {
                connectionErrorVisible = true
            }
        })
    }

    fun fetchRegistrationToken(callback: (String) -> Unit) {
        // Prefix used to identify this fetch in logs.
        val tag = this::class.simpleName + ".fetchRegistrationToken"

        eventQueue.debug { "$tag: requesting token" }

        // FirebaseTokenHandler hands the token on, or a stored stand-in id when the fetch fails
        // (no Play services), so callers always get a device id.
        Firebase.messaging.token.addOnCompleteListener { task ->
            val result = FetchResult(
                task.isSuccessful,
                if (task.isSuccessful) task.result else null,
                task.exception,
            )
            // Requires a ContentActivity, like onResume; a null token reaches the caller as an
            // empty string.
            FirebaseTokenHandler(this as ContentActivity, { token -> callback(token ?: "") }, tag)(result)
        }
    }

    /**
     * When the decor view has no root insets yet, for instance before it is attached, the chain
     * yields null and the result is false.
     */
    fun isKeyboardVisible(): Boolean {
        // The window's root insets report whether the soft keyboard (IME) is currently shown,
        // independent of any navigation bar at the bottom of the display.
        return ViewCompat.getRootWindowInsets(window.decorView)
            ?.isVisible(WindowInsetsCompat.Type.ime()) == true
    }

    /** Sets what the title bar's left button does (by default it goes back); see [checkConnectionThen]. */
    fun runWithRetry(runnable: () -> Unit) {
        // Replaces the default back-dispatching listener set in inflateXml.
        binding.buttonTitleBarLeft.setOnClickListener { runnable() }
    }

    /**
     * int chooses which anchor hosts the snackbar; every other argument is passed unchanged to the
     * view extension.
     */
    fun showSnackbar(
        @StringRes resId: Int,
        description: String? = null,
        @DrawableRes drawableRes: Int = 0,
        @StringRes titleRes: Int = 0,
        length: Int = 3000,
        int: Boolean = false,
        dismissAction: () -> Unit = {}
    ): Snackbar {
        val coordinatorLayout2 = if (int) {
            binding.snackbarAnchorError
        } else {
            binding.snackbarAnchor
        }
        return coordinatorLayout2.showSnackbar(
            resId, description, drawableRes, titleRes, length, dismissAction)
    }

    fun sendEmail(emailAddress: String) {
        eventQueue.debug { "sendEmail: emailAddress=$emailAddress" }
        eventQueue.debug { "sendEmail: opening email client" }
        logger.debug { "openEmailClient: emailAddress=$emailAddress" }
        logger.debug { "openEmailClient: creating chooser" }
        // ACTION_SENDTO with a mailto: URI asks for email apps only; the intent is wrapped in a
        // chooser.
        val intent = Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = Intent.ACTION_SENDTO
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        }.let {
            Intent.createChooser(it, null)
        }

        try {
            startActivity(intent)
        } catch (error: ActivityNotFoundException) {

            logger.warn(error) { "openEmailClient: ACTION_SENDTO failed, retrying with ACTION_SEND" }

            try {
                // The same intent object is started again with its action switched to ACTION_SEND;
                // a second failure ends with a snackbar.
                intent.action = Intent.ACTION_SEND
                startActivity(intent)
            } catch (error: ActivityNotFoundException) {

                logger.warn(error) { "openEmailClient: ACTION_SEND failed" }
                eventQueue.error { "sendEmail: no email client for $emailAddress" }
                showSnackbar(R.string.cannot_launch_email_client)
            }
        }
    }

    fun dialPhoneNumber(phoneNumber: String) {
        eventQueue.debug { "dialPhoneNumber: phoneNumber=$phoneNumber" }
        logger.debug { "openDialer: phoneNumber=$phoneNumber" }
        try {
            // The number is appended to tel: as given. FLAG_ACTIVITY_NEW_TASK is required because
            // the start goes through applicationContext, which is not an activity.
            val intent = Intent().apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                action = Intent.ACTION_DIAL
                data = Uri.parse("tel:" + phoneNumber)
            }
            applicationContext.startActivity(intent)
        } catch (error: Exception) {
            logger.warn(error) { "openDialer: failed to start dialer" }
            eventQueue.error { "dialPhoneNumber: failed to open phone app" }
            showSnackbar(R.string.failed_to_open_phone_app)
        }
    }

    fun shareText(text: String?, title: String?) {
        // Null text or title is put as a null extra; the receiving app decides how to handle it.
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_TITLE, title)
        }

        try {
            // NEW_TASK is set on the chooser because it is started from applicationContext.
            val chooser = Intent.createChooser(intent, null).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            applicationContext.startActivity(chooser)
        } catch (error: Exception) {

            logger.warn(error) { "shareText: failed to start chooser" }

            eventQueue.error { "shareText: unable to share content" }

            showSnackbar(R.string.unable_to_share_content)
        }
    }

    /**
     * By default the fragment gets a back stack entry and a normal commit().
     */
    fun showFragment(fragment: Fragment, LogButtonClickListener: Boolean = true) {
        addFragment(fragment, LogButtonClickListener, false)
    }

    /** Sets the title bar's left button icon, tinted with [colorRes]; see [checkConnectionThen]. */
    fun setDrawableAsync(drawableRes: Drawable?, colorRes: Int = R.color.clickable_color) {
        // Puts the drawable at the start of the left button and tints only the drawable; the
        // button's visibility is then recomputed.
        lifecycleScope.launch {
            binding.buttonTitleBarLeft.apply {
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, null, null, null)
                compoundDrawableTintList = ContextCompat.getColorStateList(this@BaseActivity, colorRes)
                showIfTextOrIcon()
            }
        }
    }

    /**
     * Blank text on a button with no icon hides the left button.
     */
    fun setTextAsync(runnable: CharSequence?, colorRes: Int = R.color.clickable_color) {
        lifecycleScope.launch {
            binding.buttonTitleBarLeft.apply {
                text = runnable
                setTextColor(ContextCompat.getColorStateList(this@BaseActivity, colorRes))
                showIfTextOrIcon()
            }
        }
    }

    /**
     * Right-button counterpart of setTextAsync; the right button is hidden only when it has no
     * text and no icon.
     */
    fun setTextSync(runnable: CharSequence?, colorRes: Int = R.color.clickable_color) {
        lifecycleScope.launch {
            binding.buttonTitleBarRight.apply {
                text = runnable
                setTextColor(ContextCompat.getColorStateList(this@BaseActivity, colorRes))
                showIfTextOrIcon()
            }
        }
    }

    /** A title bar button is hidden only when it has neither text nor icon; returns whether it shows. */
    private fun TextView.showIfTextOrIcon(): Boolean {
        // For example, text "  " with no drawables gives GONE, while empty text with an icon set
        // gives VISIBLE.
        visibility = if (text.isNullOrBlank() && compoundDrawablesRelative.all { it == null }) View.GONE else View.VISIBLE
        return visibility == View.VISIBLE
    }

    companion object {
        /**
         * Computed once, when the companion object is initialised: the value of
         * CoroutineRunner.dp(28) is divided by the system display density and truncated by toInt.
         * Because it is a var, any code can overwrite it.
         */
        @JvmField
        var marginPx: Int = CoroutineRunner.dp(28).div(
            Resources.getSystem().getDisplayMetrics().density).toInt()
    }
}
