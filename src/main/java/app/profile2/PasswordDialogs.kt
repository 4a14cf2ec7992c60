/*
 * Shows a dialog that asks for the password before the account is deleted. showPasswordConfirm
 * owns the typed text and draws AppDialog only while show is true. deleteAccountContent lays out
 * the title, the message and a masked field from the value and change callback it is given.
 * Keystrokes flow through ResultHandler kind 0 into the remembered state, and the dialog's result
 * decides whether that state's current text reaches onConfirm or onCancel runs instead.
 */
package app.profile2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.booking.ui.AppButtonColors
import app.booking.ui.AppDialog
import app.booking.ui.AppTextField
import app.booking.ui.confirmButtonColors
import app.theme2.AppColors
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.jalletia.one.compose.components.AlertDialogAction
import app.di3.R

object PasswordDialogs {

  /**
   * Password-confirm dialog for deleting the account.
   *
   * @param buttonTextRes value formatted into the delete-account message
   * @param show          controls visibility
   */
  @Composable
  fun showPasswordConfirm(
    buttonTextRes: Int,
    onConfirm: (String) -> Unit,
    onCancel: () -> Unit,
    show: Boolean,
  ) {
    // The state is remembered before the show check, so the typed text survives while the dialog
    // is hidden and is still there if it is shown again; nothing here resets it.
    val password = remember { mutableStateOf("") }

    if (show) {
      AppDialog(
        confirmText = stringResource(R.string.delete),
        confirmColors = confirmButtonColors(),
        cancelText = stringResource(R.string.cancel),
        buttonColors = AppButtonColors(AppColors.primary, Color.Black),
        // Delete hands the typed password on; any other button closes the dialog.
        onResult = remember(onConfirm) {
          { action: AlertDialogAction ->
            if (action == AlertDialogAction.PRIMARY_ACTION_CLICKED) onConfirm(password.value) else onCancel()
          }
        },
      ) {
        // Reading the state inside the content lambda makes the field recompose with each change.
        val value = password.value
        // ResultHandler kind 0 writes each new string into password, and remember keeps one
        // instance across recompositions.
        val onPassChange = remember { ResultHandler(password, 0) }
        deleteAccountContent(
          buttonTextRes,
          value,
          onPassChange,
          Modifier.background(AppColors.primary).fillMaxWidth(),
        )
      }
    }
  }

  /**
   * Holds no state of its own: the caller supplies the current text and the change callback, so
   * the typed value lives wherever the caller keeps it.
   */
  @Composable
  fun deleteAccountContent(
    buttonTextRes: Int,
    pass: String,
    onPassChange: (String) -> Unit,
    modifier: Modifier,
  ) {
    // The caller's modifier sets the background and the width, so this layout adds only padding on
    // its children.
    Column(modifier) {
      Text(
        text = stringResource(R.string.delete_account),
        modifier = Modifier.fillMaxWidth(),
        color = Color.Black,
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        lineHeight = 22.sp,
        style = MaterialTheme.typography.titleMedium,
      )
      Text(
        text = stringResource(R.string.delete_account_message, buttonTextRes),
        modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
        color = Color.Black,
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp,
        style = MaterialTheme.typography.bodyMedium,
      )
      // PasswordVisualTransformation masks the characters on screen, while pass and onPassChange
      // still carry the plain text.
      AppTextField(
        pass,
        onPassChange,
        Modifier.padding(top = 16.dp).fillMaxWidth(),
        false,
        null,
        PasswordVisualTransformation(),
        null,
        null,
        0,
        0,
        0,
        null,
        null,
        OutlinedTextFieldDefaults.colors(
          focusedContainerColor = Color.White,
          unfocusedContainerColor = Color.White,
          focusedBorderColor = AppColors.outline,
          unfocusedBorderColor = AppColors.outline.copy(alpha = 0.38f),
        ),
        PaddingValues(start = 8.dp, end = 8.dp),
        null,
        null,
      )
    }
  }
}
