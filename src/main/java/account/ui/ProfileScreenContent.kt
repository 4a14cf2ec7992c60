package account.ui

import androidx.compose.runtime.n_2
import androidx.compose.runtime.w1_2
import androidx.compose.runtime.w3_2
import app.auth.verification.MultiActionFunction
import app.booking.ui.ComposeRuntimeHelpers
import app.lambdas.MultiMessage
import app.logging2.SessionPrefs
import app.mobileaccess.ui.RefreshJobOrResumeLog
import app.profile2.PasswordDialogs
import app.profile2.ProfileSettingsKt
import account.ui.OpenProfileAction
import app.theme.PaletteColors

// Profile screen body: keeps its dialog states and callbacks remembered in the composer.
class ProfileScreenContent(val viewModel: AccountFragment) : Function2<n_2, Int, Unit> {

    override fun invoke(composer: n_2, changed: Int) {
        // When the low two bits of changed equal 2 and composer.h() is true, the whole body is
        // skipped after composer.C(), so none of the remembered values below are read or written.
        if ((changed and 3) == 2 && composer.h()) {
            composer.C()
            return
        }
        composer.K(1618903354)
        var deleteState = composer.v()
        val empty = n_2.a_2.a
        // Each slot is filled only when the value read equals the sentinel n_2.a_2.a, so the same
        // state object survives later calls instead of being reset to false.
        if (deleteState == empty) {
            deleteState = w3_2.d(false)
            composer.o(deleteState)
        }
        val showDeleteState = deleteState as w1_2<Boolean>
        composer.E()
        val showDelete = showDeleteState.value
        composer.K(1618908373)
        var dismissDelete = composer.v()
        if (dismissDelete == empty) {
            dismissDelete = MultiActionFunction(showDeleteState, 2)
            composer.o(dismissDelete)
        }
        val onDismissDelete = dismissDelete as Function0<Unit>
        composer.E()
        // Only the current Boolean and a callback that is created once reach the dialog, so the
        // dialog never holds the state object itself.
        viewModel.DeleteDialog(showDelete, onDismissDelete, composer, 48)
        composer.K(1618914426)
        var confirmState = composer.v()
        if (confirmState == empty) {
            confirmState = w3_2.d(false)
            composer.o(confirmState)
        }
        val showConfirmState = confirmState as w1_2<Boolean>
        composer.E()
        val errorKind = viewModel.passwordError.k()
        composer.K(1618920500)
        val submitChanged = composer.x(viewModel)
        var passwordSubmit = composer.v()
        // Besides the empty case, this callback is rebuilt whenever composer.x(viewModel) reports
        // a change, so it never keeps calling an earlier viewModel.
        if (submitChanged || passwordSubmit == empty) {
            passwordSubmit = PasswordSubmitAction(viewModel, showConfirmState)
            composer.o(passwordSubmit)
        }
        val onPasswordSubmit = passwordSubmit as Function1<String, Unit>
        // This read uses a key passed to getCachedValue and stays inside the group opened before
        // passwordSubmit; that group closes only at the following composer.E().
        var passwordCancel = ComposeRuntimeHelpers.getCachedValue(composer, 1618925221)
        if (passwordCancel == empty) {
            passwordCancel = RefreshJobOrResumeLog(showConfirmState, 1)
            composer.o(passwordCancel)
        }
        val onPasswordCancel = passwordCancel as Function0<Unit>
        composer.E()
        // The password dialog and the delete-account entry share showConfirmState, so both read
        // and change the same flag.
        PasswordDialogs.showPasswordConfirm(errorKind, onPasswordSubmit, onPasswordCancel, showConfirmState.value, composer, 384)
        composer.K(1618934490)
        var deleteAccountState = composer.v()
        if (deleteAccountState == empty) {
            deleteAccountState = w3_2.d(false)
            composer.o(deleteAccountState)
        }
        val showDeleteAccountState = deleteAccountState as w1_2<Boolean>
        composer.E()
        val showDeleteAccount = showDeleteAccountState.value
        composer.K(1618940162)
        var deleteAccountDismiss = composer.v()
        if (deleteAccountDismiss == empty) {
            deleteAccountDismiss = OpenProfileAction(showDeleteAccountState, 1)
            composer.o(deleteAccountDismiss)
        }
        val onDeleteAccountDismiss = deleteAccountDismiss as Function0<Unit>
        composer.E()
        viewModel.DeleteAccountDialog(showDeleteAccount, onDeleteAccountDismiss, composer, 48)
        val title = viewModel.profileTitle.value
        val subtitle = viewModel.profileSubtitle.value
        val detail = viewModel.profileDetail.value
        val extra = viewModel.profileExtra.value
        val image = viewModel.profileImage.value
        val sharedPreferences = viewModel.sharedPreferences
        val logger = SessionPrefs.eventChannel
        // Reads false when the key has never been stored.
        val storedFlag = sharedPreferences.getBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfSVNfTVNfQVVUSA", false)
        val footer = viewModel.footerText.value
        val modifier = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.n0_2.c,
            PaletteColors.paletteColor4,
            androidx.compose.ui.graphics.f_2.a
        )
        composer.K(1618960687)
        val editChanged = composer.x(viewModel)
        var editProfile = composer.v()
        // Method references on viewModel are cached like the lambdas and rebuilt only when
        // composer.x(viewModel) reports a change.
        if (editChanged || editProfile == empty) {
            editProfile = viewModel::onEditProfile
            composer.o(editProfile)
        }
        val onEditProfile = editProfile as Function0<Unit>
        composer.E()
        composer.K(1618962482)
        val passwordChanged = composer.x(viewModel)
        var changePassword = composer.v()
        if (passwordChanged || changePassword == empty) {
            changePassword = viewModel::onChangePassword
            composer.o(changePassword)
        }
        val onChangePassword = changePassword as Function0<Unit>
        composer.E()
        composer.K(1618964403)
        val biometricsChanged = composer.x(viewModel)
        var setUpBiometrics = composer.v()
        if (biometricsChanged || setUpBiometrics == empty) {
            setUpBiometrics = viewModel::onSetUpBiometrics
            composer.o(setUpBiometrics)
        }
        val onSetUpBiometrics = setUpBiometrics as Function0<Unit>
        composer.E()
        composer.K(1618966140)
        var signOut = composer.v()
        if (signOut == empty) {
            signOut = DebugLogAction(showDeleteState, 0)
            composer.o(signOut)
        }
        val onSignOut = signOut as Function0<Unit>
        // The next two callbacks share the group opened for signOut and are closed together by the
        // single composer.E() before the settings screen.
        var deleteAccount = ComposeRuntimeHelpers.getCachedValue(composer, 1618969348)
        if (deleteAccount == empty) {
            deleteAccount = MultiMessage(showConfirmState, 2)
            composer.o(deleteAccount)
        }
        val onDeleteAccount = deleteAccount as Function0<Unit>
        var logout = ComposeRuntimeHelpers.getCachedValue(composer, 1618972841)
        if (logout == empty) {
            logout = OpenLandingAction(showDeleteAccountState, 0)
            composer.o(logout)
        }
        val onLogout = logout as Function0<Unit>
        composer.E()
        // The two trailing integers are passed to ProfileSettingsScreen unchanged.
        ProfileSettingsKt.ProfileSettingsScreen(title, subtitle, detail, extra, image, storedFlag, footer, modifier, onEditProfile, onChangePassword, onSetUpBiometrics, onSignOut, onDeleteAccount, onLogout, composer, 12582912, 3504)
    }
}
