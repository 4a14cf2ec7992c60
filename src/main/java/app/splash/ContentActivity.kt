package app.splash

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.R
import app.dialog.AlertDialogFragment
import com.jalletia.common.model.Resource
import com.google.android.material.snackbar.Snackbar
import com.jalletia.one.appprotection.viewmodel.AppProtectionViewModel
import kotlinx.coroutines.launch

/**
 * The activity that hosts the app's screens: a title bar (left and right buttons, title), a
 * fragment container, a progress overlay and the snackbar anchors, all from [id.BaseActivity].
 * SplashActivity and MainActivity extend it through their injected bases.
 */
abstract class ContentActivity : id.BaseActivity() {

    val appProtectionViewModel: AppProtectionViewModel
        get() = viewModelLazy.value

    /** Sets the title bar's right button at once, with [colorRes] tinting text and icon. */
    fun setDrawableSync(drawable: Drawable?, colorRes: Int = R.color.clickable_color) {
        setDrawableWithTint(drawable, colorRes)
    }

    /**
     * Puts the title bar back in its plain state: shown, no title, both buttons hidden with no
     * text or icon, so the screen's own setters decide what shows.
     */
    fun refreshState() {
        lifecycleScope.launch {
            binding.toolbar.visibility = View.VISIBLE
            binding.textViewTitleBarTitle.text = null
            for (button in listOf(binding.buttonTitleBarLeft, binding.buttonTitleBarRight)) {
                button.visibility = View.GONE
                button.text = null
                button.setCompoundDrawablesRelative(null, null, null, null)
            }
        }
    }

    /** The left button's icon: [setDrawableAsync] under the name some screens call. */
    fun setLeftIcon(drawable: Drawable?) = setDrawableAsync(drawable)

    /** The left button's click: [runWithRetry] under the name some screens call. */
    fun setLeftClickListener(onClick: () -> Any?) = runWithRetry { onClick() }

    /** Puts the title bar in its plain state for a screen; [refreshState] under the screens' name. */
    open fun configureTitleBar() = refreshState()

    /** Shows or hides the bottom navigation for the current screen; only MainActivity shows it. */
    open fun configureBottomBar() = observeConfig()

    /**
     * Shows a dialog with the title [titleRes] (none for 0) and [message] and an OK button, for
     * errors the screens report.
     */
    fun showAlert(@StringRes titleRes: Int, message: String?) {
        AlertDialogFragment.Factory.createWithOptions(
            title = if (titleRes == 0) null else getString(titleRes),
            message = message,
            positiveButton = getString(R.string.okay),
        ).show(supportFragmentManager, "${this::class.simpleName}.showAlert")
    }

    fun showTitleBar() {
        binding.toolbar.visibility = View.VISIBLE
    }

    fun setTitleText(text: CharSequence?) {
        setSubtitle(text)
    }

    /** Goes back one screen, or back to [screenClass] when one is given: [openScreen] under the screens' name. */
    fun navigateBack(screenClass: Class<out Fragment>?) = openScreen(screenClass)

    /** The same as [navigateBack], for the screens that call it goBack. */
    fun goBack(screenClass: Class<out Fragment>? = null) = openScreen(screenClass)

    /** Called by the screens as they set the title bar's left button: the title bar shows. */
    fun observeViewModel() = showTitleBar()

    /**
     * Handles an error [resource] the activity knows how to handle, else runs [otherError]; the
     * base knows none, MainActivity signs out on 401.
     */
    open fun handleResourceError(resource: Resource<*>, otherError: () -> Unit) {
        otherError()
    }

    /** Shows [dialog] unless one with the same tag is already showing. */
    fun showDialog(dialog: DialogFragment) {
        val tag = dialog::class.java.simpleName
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            dialog.show(supportFragmentManager, tag)
        }
    }

    companion object {
        @JvmField
        var CONTENT_STATE: Int = 0

        @JvmField
        var classInit: Int = 0

        @JvmField
        var navigationFlag: Int = 0

        @JvmField
        var REQUEST_CODE: Int = 0

        @JvmField
        var containerId: Int = R.id.container

        /**
         * The status bar height ([id.BaseActivity.marginPx], which the Java callers read as
         * ContentActivity.marginPx) under the name [BaseActivityInsetsListener] writes it.
         */
        var topInset: Int
            get() = id.BaseActivity.marginPx
            set(value) {
                id.BaseActivity.marginPx = value
            }

        /**
         * Shows a snackbar on [activity]'s anchor, for callers that hold the activity as a value:
         * the same as [id.BaseActivity.showSnackbar] called on it.
         */
        @JvmStatic
        @JvmOverloads
        fun showSnackbar(
            activity: ContentActivity,
            @StringRes resId: Int,
            message: String? = null,
            @DrawableRes drawableRes: Int = 0,
            @StringRes titleResId: Int = 0,
            length: Int = 3000,
            isError: Boolean = false,
            dismissAction: () -> Unit = {}
        ): Snackbar = activity.showSnackbar(resId, message, drawableRes, titleResId, length, isError, dismissAction)
    }
}

/** Runs [block] on [activity] in its lifecycle scope, so it is dropped once the activity is destroyed. */
fun runWithActivity(activity: ContentActivity, block: suspend ContentActivity.() -> Unit) {
    activity.lifecycleScope.launch { activity.block() }
}

/** The fragment's host activity as [T], or null while detached or when the host is another activity. */
inline fun <reified T : Activity> Fragment.hostActivity(): T? = activity as? T
