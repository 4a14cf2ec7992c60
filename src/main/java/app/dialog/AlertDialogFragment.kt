/*
 * Shows an alert dialog whose body is drawn with Compose inside an inflated binding layout, hosted
 * by a Material dialog with a transparent background. The companion builders store all display
 * settings in the arguments bundle, and onCreateDialog reads them back, wraps the content in
 * AppTheme.ProvideTheme and sets window options. The companion's theme and dimens, when set,
 * replace the colour scheme and typography from the composition locals.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.booking.ui.AlertDialogColorScheme
import app.booking.ui.AlertDialogTypography
import app.booking.ui.LocalAlertDialogColorScheme
import app.booking.ui.LocalAlertDialogShapes
import app.booking.ui.LocalAlertDialogTypography
import app.resources2.ColorRes
import app.theme2.AppTheme
import androidx.core.os.bundleOf
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.HabitapAlertDialog2Binding
import mu.KLogger
import mu.KotlinLogging

/**
 * clickListener gets button and cancel callbacks; a non-null container replaces the message text.
 * A dialog that the system recreates (after a rotation) has neither.
 */
class AlertDialogFragment(
    val clickListener: DialogInterface.OnClickListener? = null,
    val container: ViewGroup? = null
) : DialogFragment() {
    val dismissCallbacks: KLogger = KotlinLogging.logger {}

    /**
     * Runs the base cancel handling first, then logs and notifies clickListener; with no listener,
     * as after recreation, cancelling is only logged.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissCallbacks.debug { dialog }
        // -6 tells the listener that the dialog was cancelled
        clickListener?.onClick(dialog, -6)
    }

    /**
     * The dialog is created before setContent so that the same instance reaches
     * AlertDialogContent; alignment and message are read inside the composition lambda.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = HabitapAlertDialog2Binding.inflate(layoutInflater)
        val layout = binding.root
        val composeView = binding.composeJalletiaAlertDialog2
        val title = arguments?.getString("ARG_TITLE")
        val positiveButton = arguments?.getString("ARG_POSITIVE_BUTTON_TEXT")
        val negativeButton = arguments?.getString("ARG_NEGATIVE_BUTTON_TEXT")
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setBackground(ColorDrawable(Color.TRANSPARENT))
            .setView(layout)
            .create()
        // Defaults to true when the key or the arguments are missing; createWithContent stores
        // false, so its dialogs ignore outside touches.
        val canceledOnTouchOutside = arguments?.getBoolean("ARG_CANCELED_ON_TOUCH_OUTSIDE", true) ?: true
        composeView.setContent {
            val centerAlignTitle = arguments?.getBoolean("ARG_CENTER_ALIGN_TITLE") ?: false
            val centerAlignContent = arguments?.getBoolean("ARG_CENTER_ALIGN_MESSAGE") ?: false
            val message = arguments?.getString("ARG_MESSAGE")
            // A non-null Factory.theme wins over the local scheme, and dimens does the same for
            // typography below; both live on the companion, so setting one affects every dialog
            // composed afterwards.
            val colorScheme = Factory.theme ?: LocalAlertDialogColorScheme.current
            dismissCallbacks.debug { "SampleAppDefaultTheme: alertDialogColorScheme = $colorScheme" }
            val shapes = LocalAlertDialogShapes.current
            dismissCallbacks.debug { "SampleAppDefaultTheme: alertDialogShapes = $shapes" }
            val typography = dimens ?: LocalAlertDialogTypography.current
            dismissCallbacks.debug { "SampleAppDefaultTheme: alertDialogTypography = $typography" }
            AppTheme.ProvideTheme(
                alertColorScheme = colorScheme,
                alertShapes = shapes,
                alertTypography = typography
            ) {
                // 3 centers the text, 5 aligns it to the start
                AlertDialogContent(
                    this@AlertDialogFragment,
                    title,
                    message,
                    dialog,
                    positiveButton,
                    negativeButton,
                    if (centerAlignTitle) 3 else 5,
                    if (centerAlignContent) 3 else 5
                )
            }
        }
        // Dims the screen behind the dialog to 60%; nothing happens if the dialog has no window.
        dialog.window?.setDimAmount(.6f)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        // ARG_NO_BACKGROUND is stored true only by createWithContent; a missing key does not equal
        // true, so the background is kept.
        dialog.setOnShowListener {
            if (arguments?.getBoolean("ARG_NO_BACKGROUND") == true) {
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
        return dialog
    }

    /**
     * Display settings go into arguments, which the system restores on recreation, while the
     * listener and container pass through the constructor.
     */
    companion object Factory {
        /**
         * No title, message or button texts, transparent background, and no cancel on outside
         * touch.
         */
        fun createWithContent(content: ViewGroup) =
            AlertDialogFragment(clickListener = null, container = content).apply {
                arguments = bundleOf(
                    "ARG_TITLE" to null,
                    "ARG_CENTER_ALIGN_TITLE" to false,
                    "ARG_POSITIVE_BUTTON_TEXT" to null,
                    "ARG_POSITIVE_BUTTON_COLOR" to 0,
                    "ARG_NEGATIVE_BUTTON_TEXT" to null,
                    "ARG_NEGATIVE_BUTTON_COLOR" to ColorRes.blcompose_dark_red,
                    "ARG_NO_BACKGROUND" to true,
                    "ARG_CANCELED_ON_TOUCH_OUTSIDE" to false
                )
            }

        /**
         * Both alignment flags are stored false, so title and message are start-aligned (5).
         */
        fun createWithOptions(
            title: String?,
            message: String?,
            positiveButton: String?,
            negativeButton: String? = null,
            positiveButtonColor: Int = 0,
            negativeButtonColor: Int = ColorRes.blcompose_dark_red,
            canceledOnTouchOutside: Boolean = true,
            clickListener: DialogInterface.OnClickListener? = null
        ) =
            AlertDialogFragment(clickListener = clickListener, container = null).apply {
                arguments = bundleOf(
                    "ARG_TITLE" to title,
                    "ARG_MESSAGE" to message,
                    "ARG_CENTER_ALIGN_TITLE" to false,
                    "ARG_CENTER_ALIGN_MESSAGE" to false,
                    "ARG_POSITIVE_BUTTON_TEXT" to positiveButton,
                    "ARG_POSITIVE_BUTTON_COLOR" to positiveButtonColor,
                    "ARG_NEGATIVE_BUTTON_TEXT" to negativeButton,
                    "ARG_NEGATIVE_BUTTON_COLOR" to negativeButtonColor,
                    "ARG_CANCELED_ON_TOUCH_OUTSIDE" to canceledOnTouchOutside
                )
            }

        var theme: AlertDialogColorScheme? = null

        var dimens: AlertDialogTypography? = null
    }
}
