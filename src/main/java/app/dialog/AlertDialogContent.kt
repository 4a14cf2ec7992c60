package app.dialog

import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.booking.ui.LocalAlertDialogColorScheme
import app.booking.ui.LocalAlertDialogShapes
import app.booking.ui.LocalAlertDialogTypography
import app.theme2.AppColors
import com.jalletia.one.compose.components.AlertDialogAction

/**
 * The body of [AlertDialogFragment]: optional title, the message (or the fragment's container),
 * then a filled positive button and a text negative button, each left out when its text is null.
 * [titleAlign] and [messageAlign] are 3 (centre) or 5 (start).
 */
@Composable
fun AlertDialogContent(
    fragment: AlertDialogFragment,
    title: String?,
    message: String?,
    dialog: AlertDialog,
    positiveText: String?,
    negativeText: String?,
    titleAlign: Int,
    messageAlign: Int
) {
    val context = LocalContext.current
    val colorScheme = LocalAlertDialogColorScheme.current
    val shapes = LocalAlertDialogShapes.current
    val typography = LocalAlertDialogTypography.current

    // A colour resource of 0 means none was passed: the theme's primary colours are used.
    val positiveColorRes = fragment.arguments?.getInt("ARG_POSITIVE_BUTTON_COLOR") ?: 0
    val positiveColors = if (positiveColorRes != 0) {
        val color = Color(ContextCompat.getColor(context, positiveColorRes))
        // Light backgrounds get dark text, dark backgrounds get light text
        ButtonDefaults.buttonColors(
            containerColor = color,
            contentColor = if (color.luminance() >= 0.5f) Color.Black else Color.White
        )
    } else {
        ButtonDefaults.buttonColors(containerColor = colorScheme.primary, contentColor = colorScheme.onPrimary)
    }
    val negativeColorRes = fragment.arguments?.getInt("ARG_NEGATIVE_BUTTON_COLOR") ?: 0
    val negativeColors = ButtonDefaults.textButtonColors(
        contentColor = if (negativeColorRes != 0) Color(ContextCompat.getColor(context, negativeColorRes))
        else AppColors.outline
    )
    // Rebuilt only when the fragment or the dialog instance changes.
    val onAction = remember(fragment, dialog) { AlertActionHandler(fragment, dialog) }

    // With no title only a top inset of 8 is kept; a container is drawn without padding, and a
    // message without a title gets 16 on the top and sides.
    val titlePadding = PaddingValues(16.dp, 24.dp, 16.dp, 16.dp)
    val bodyPadding = when {
        fragment.container != null -> PaddingValues(0.dp)
        title == null && message != null -> PaddingValues(16.dp, 16.dp, 16.dp, 0.dp)
        else -> PaddingValues(horizontal = 16.dp)
    }

    Surface(shape = shapes.frame, color = Color.White, contentColor = Color.Black) {
        Column(Modifier.fillMaxWidth()) {
            if (title != null) {
                Column(Modifier.padding(titlePadding)) {
                    ProvideTextStyle(typography.title) { TextComposable(title, titleAlign)() }
                }
            } else {
                Spacer(Modifier.height(8.dp))
            }
            Column(Modifier.padding(bodyPadding)) {
                ProvideTextStyle(typography.message) { DialogContent(fragment, message, messageAlign)() }
            }
            positiveText?.let { text ->
                Button(
                    onClick = { onAction(AlertDialogAction.PRIMARY_ACTION_CLICKED) },
                    modifier = Modifier
                        .padding(16.dp, 16.dp, 16.dp, 0.dp)
                        .fillMaxWidth(),
                    shape = shapes.primaryButton,
                    colors = positiveColors
                ) {
                    Text(text, style = typography.primaryButton)
                }
            }
            negativeText?.let { text ->
                TextButton(
                    onClick = { onAction(AlertDialogAction.SECONDARY_ACTION_CLICKED) },
                    modifier = Modifier
                        .padding(16.dp, 4.dp, 16.dp, 0.dp)
                        .fillMaxWidth(),
                    shape = shapes.secondaryButton,
                    colors = negativeColors
                ) {
                    Text(text, style = typography.secondaryButton)
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
