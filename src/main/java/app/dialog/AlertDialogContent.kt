package app.dialog

import androidx.appcompat.app.g_2
import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.runtime.n_2
import app.booking.ui.BookingComponents
import app.booking.ui.contentPadding
import app.booking.ui.dialogPadding
import app.booking.ui.primaryColors
import app.booking.ui.textColors
import com.jalletia.one.compose.components.AlertDialogAction
import j3.g0_2
import r1.d1_2
import r1.f1_2

class AlertDialogContent(
    val fragment: AlertDialogFragment,
    val cancelable: Boolean,
    val title: String?,
    val message: String?,
    val dialog: g_2,
    val positiveText: String?,
    val negativeText: String?,
    val titleColor: Int,
    val contentRes: Int
) : (n_2, Int) -> Unit {
    /**
     * Skips the body when the composer reports that nothing this group reads has changed and it
     * may skip, so the previous output is kept.
     */
    override fun invoke(composer: n_2, changed: Int) {
        if ((changed and 3) == 2 && composer.h()) {
            composer.C()
        } else {
            // A resource id of 0 means no color was passed, either because the key is absent or
            // because there are no arguments, and the theme's primary colors are used instead.
            val positiveColorRes = fragment.arguments?.getInt("ARG_POSITIVE_BUTTON_COLOR") ?: 0
            val positiveColors = if (positiveColorRes != 0) {
                // Each branch opens and closes its own replaceable group with a distinct key, so
                // the composer can tell the two paths apart between recompositions.
                composer.K(-2086906266)
                val color = f1_2.b(t3.a_2.getColor(fragment.requireContext(), positiveColorRes))
                // Light backgrounds get dark text, dark backgrounds get light text
                val colors = w0.b_2.a(color, if (f1_2.f(color) >= 0.5f) d1_2.b else d1_2.d, 0L, composer, 12)
                composer.E()
                colors
            } else {
                composer.K(-2086154454)
                val colors = primaryColors(composer)
                composer.E()
                colors
            }
            val negativeColorRes = fragment.arguments?.getInt("ARG_NEGATIVE_BUTTON_COLOR") ?: 0
            val negativeColors = if (negativeColorRes != 0) {
                composer.K(-2085832798)
                val colors = w0.b_2.e(f1_2.b(t3.a_2.getColor(fragment.requireContext(), negativeColorRes)), composer)
                composer.E()
                colors
            } else {
                composer.K(-2085415383)
                val colors = textColors(composer)
                composer.E()
                colors
            }
            // The dialog's dismiss behavior follows the cancelable flag passed to this content.
            val dialogProperties = g0_2(5, false, cancelable)
            composer.K(1041120649)
            val titleContent = if (title == null) {
                null
            } else {
                f1.b_2.b(1643008702, TextComposable(title, titleColor), composer)
            }
            composer.E()
            val titlePadding = if (title != null) {
                dialogPadding(false)
            } else {
                // With no title, only a top inset of 8 is applied, and the mask 13 leaves the
                // other sides at their defaults.
                y_2.b(0.0f, 8.0f, 0.0f, 0.0f, 13)
            }
            val container = fragment.container
            // A fragment-supplied container is drawn without padding. A message without a title
            // gets 16 on the top and sides and none at the bottom.
            val bodyPadding = if (container != null) {
                b0_2(0.0f, 0.0f, 0.0f, 0.0f)
            } else if (title == null && message != null) {
                y_2.b(16.0f, 16.0f, 16.0f, 0.0f, 8)
            } else {
                contentPadding
            }
            composer.K(1041200618)
            // The handler is remembered and rebuilt only when the fragment or dialog instance
            // changes, or when nothing has been stored yet.
            val instanceChanged = composer.x(fragment) or composer.x(dialog)
            var onAction = composer.v()
            if (instanceChanged || onAction === n_2.a_2.a) {
                onAction = AlertActionHandler(fragment, dialog)
                composer.o(onAction)
            }
            @Suppress("UNCHECKED_CAST")
            val actionHandler = onAction as (AlertDialogAction) -> Unit
            composer.E()
            val bodyContent = f1.b_2.b(1843790420, DialogContent(fragment, message, contentRes), composer)
            BookingComponents.BookingActionBar(
                actionHandler,
                null,
                titleContent,
                positiveText,
                positiveColors,
                null,
                negativeText,
                negativeColors,
                null,
                null,
                titlePadding,
                bodyPadding,
                dialogProperties,
                bodyContent,
                composer,
                3072,
                196608,
                3266
            )
        }
    }
}
