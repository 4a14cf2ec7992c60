package app.splash

import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.R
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

    /** Puts the title bar back in its plain state: shown, no title, no right action. */
    fun refreshState() {
        lifecycleScope.launch {
            binding.toolbar.visibility = View.VISIBLE
            binding.textViewTitleBarTitle.text = null
            binding.buttonTitleBarRight.visibility = View.GONE
        }
    }

    fun showTitleBar() {
        binding.toolbar.visibility = View.VISIBLE
    }

    fun setTitleText(text: CharSequence?) {
        setSubtitle(text)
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

        /** Height of the status bar inset, updated by [BaseActivityInsetsListener]. */
        @JvmField
        var topInset: Int = 0
    }
}

/** Runs [block] on [activity] in its lifecycle scope, so it is dropped once the activity is destroyed. */
fun runWithActivity(activity: ContentActivity, block: suspend ContentActivity.() -> Unit) {
    activity.lifecycleScope.launch { activity.block() }
}
