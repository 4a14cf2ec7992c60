package account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.profile2.PasswordDialogs
import app.profile2.ProfileSettingsScreen
import app.theme.PaletteColors

/**
 * The account screen's body: the profile settings with the sign-out, delete-account and
 * cancel-deletion dialogs, whose open flags are remembered here.
 */
@Composable
fun AccountScreen(viewModel: AccountFragment) {
    // Each flag survives recomposition, so an open dialog stays open until it is answered.
    val showDeleteState = remember { mutableStateOf(false) }
    // The sign-out dialog gets only the current flag and a callback that closes it.
    viewModel.showConfirmDialog(showDeleteState.value) { showDeleteState.value = false }
    val showConfirmState = remember { mutableStateOf(false) }
    // The buffer days are formatted into the delete-account message.
    val errorKind = viewModel.selectedIndex.intValue
    // Rebuilt when the fragment changes, so it never calls an earlier fragment.
    val onPasswordSubmit = remember(viewModel) { PasswordSubmitAction(viewModel, showConfirmState) }
    PasswordDialogs.showPasswordConfirm(errorKind, onPasswordSubmit, { showConfirmState.value = false }, showConfirmState.value)
    val showDeleteAccountState = remember { mutableStateOf(false) }
    viewModel.showDeleteAccountDialog(showDeleteAccountState.value) { showDeleteAccountState.value = false }
    val sharedPreferences = viewModel.sharedPreferences
    // Reads false when the key has never been stored.
    val storedFlag = sharedPreferences.getBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfSVNfTVNfQVVUSA", false)
    val modifier = Modifier.fillMaxSize().background(PaletteColors.paletteColor4, RectangleShape)
    ProfileSettingsScreen(
        userName = viewModel.fullNameState.value,
        profilePicUrl = viewModel.pendingState.value,
        employeeNumberText = viewModel.emailState.value,
        memberNumberText = viewModel.mobileNumberState.value,
        namecardBitmap = viewModel.errorState.value,
        isMemberOnly = storedFlag,
        accountDeletionDate = viewModel.loadingState.value,
        modifier = modifier,
        onEditProfile = remember(viewModel) { OpenProfileAction(viewModel) },
        onChangePassword = remember(viewModel) { OpenLandingAction(viewModel) },
        onSetUpBiometrics = remember(viewModel) { OpenSignupAction(viewModel) },
        onSignOut = { showDeleteState.value = true },
        onDeleteAccount = { showConfirmState.value = true },
        onCancelDeletion = { showDeleteAccountState.value = true },
    )
}
