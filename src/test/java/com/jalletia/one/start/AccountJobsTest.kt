package com.jalletia.one.start

import account.ui.AccountFragment
import account.ui.AlertActionHandler
import account.ui.AppLockFragment
import account.ui.ChangePasswordFragment
import account.ui.DeleteAccountActionHandler
import account.ui.OpenLandingAction
import account.ui.OpenProfileAction
import account.ui.OpenSignupAction
import account.ui.PasswordSubmitAction
import account.ui.ProfileSaveAction
import account.ui.UserProfileFragment
import android.Manifest
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import app.dialog.AlertDialogFragment
import app.log.SecureJson
import app.log.jsonToPair
import app.logging2.SessionPrefs
import com.jalletia.one.utils.LoginType
import com.jalletia.one.compose.components.AlertDialogAction
import com.jalletia.one.R
import com.jalletia.one.start.AppSession.idle
import com.jalletia.one.start.AppSession.until
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.one.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt

/** The account jobs, from the account screen of the signed-in demo user, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { AppSession.server }
    }

    @After
    fun closeScreens() = AppSession.closeScreens()

    /** The screen or dialog on top, past the app-lock offer that the main screen makes after a sign-in. */
    private inline fun <reified T> MainActivity.top(): T =
        supportFragmentManager.fragments.last { it.tag?.startsWith("MainActivity.prompt") != true } as T

    private fun accountScreen(main: MainActivity): AccountFragment {
        main.addFragment(AccountFragment(), true, false)
        idle(2)
        return main.top<AccountFragment>()
    }

    /** Fills the change-password form opened from the account screen. */
    private fun passwordForm(main: MainActivity, current: String, new: String, confirm: String = new): ChangePasswordFragment {
        OpenLandingAction(accountScreen(main))()
        idle(2)
        val form = main.top<ChangePasswordFragment>()
        val fields = form.binding!!.run { listOf(textInputEditCurrentPassword, textInputEditNewPassword, textInputEditConfirmPassword) }
        for ((field, text) in fields.zip(listOf(current, new, confirm))) (AppSession.onScreen(field) as TextView).text = text
        return form
    }

    /** Saves the form: the dialog that tells of the change. */
    private fun save(main: MainActivity, form: ChangePasswordFragment): AlertDialogFragment {
        AppSession.tap(main, R.id.buttonTitleBarRight)
        return until { form.childFragmentManager.fragments.firstOrNull() as? AlertDialogFragment }
    }

    /** The next screen of the app that [main] starts. */
    private fun opened(main: MainActivity) = until { shadowOf(main).nextStartedActivity?.component?.className }

    @Test
    fun changedPasswordSignsOutAndSignsInAgain() {
        val main = AppSession.signIn()
        val form = passwordForm(main, "Demo@1234", "weak", "other")
        assertEquals(main.getString(R.string.error_invalid_password), form.binding!!.textInputLayoutNewPassword.error)
        assertEquals(main.getString(R.string.error_password_mismatch), form.binding!!.textInputLayoutConfirmPassword.error)
        form.binding!!.textInputEditNewPassword.setText("New@12345")
        form.binding!!.textInputEditConfirmPassword.setText("New@12345")
        save(main, form).clickListener!!.onClick(null, DialogInterface.BUTTON_POSITIVE)
        assertEquals(LoginActivity::class.java.name, opened(main))

        // The new password signs in; changing it back leaves the demo user as the other tests know it.
        val again = AppSession.signIn(password = "New@12345")
        save(again, passwordForm(again, "New@12345", "Demo@1234"))
    }

    @Test
    fun signOutEndsTheSessionAndOpensTheLoginScreen() {
        val main = AppSession.signIn()
        DeleteAccountActionHandler(accountScreen(main)) {}(AlertDialogAction.PRIMARY_ACTION_CLICKED)
        assertEquals(LoginActivity::class.java.name, opened(main))
    }

    @Test
    fun deletionRequestShowsItsDayUntilCancelled() {
        val account = accountScreen(AppSession.signIn())
        until { account.selectedIndex.intValue.takeIf { it > 0 } }
        PasswordSubmitAction(account, mutableStateOf(true))("Demo@1234")
        until { account.loadingState.value }
        AlertActionHandler(account) {}(AlertDialogAction.PRIMARY_ACTION_CLICKED)
        until { if (account.loadingState.value == null) Unit else null }
    }

    @Test
    fun accountScreenShowsTheProfileAndItsNamecard() {
        val account = accountScreen(AppSession.signIn())
        assertEquals("Demo User", account.fullNameState.value)
        until { account.errorState.value }
        assertTrue(account.userProfileViewModel.repository.getVCardData()!!.contains("FN:Demo User"))
    }

    @Test
    fun editedNameAndCroppedPhotoAreSavedAndShown() {
        val main = AppSession.signIn()
        val account = accountScreen(main)
        OpenProfileAction(account)()
        idle(2)
        val edit = main.top<UserProfileFragment>()
        // Change picture, with the camera allowed: a photo, cropped square.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        edit.permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        PhotoDevice.takePhoto(main)
        PhotoDevice.crop(main)
        idle()
        ProfileSaveAction(edit, 0)(edit.profileState.value!!.copy(fullName = "Dana Demo"), edit.dialogState.value)
        until { account.fullNameState.value?.takeIf { it == "Dana Demo" } }
        val avatar = BitmapFactory.decodeFile(until { account.pendingState.value })
        assertEquals(avatar.width, avatar.height)

        OpenProfileAction(account)()
        idle(2)
        val back = main.top<UserProfileFragment>()
        ProfileSaveAction(back, 0)(back.profileState.value!!.copy(fullName = "Demo User"), null)
        until { account.fullNameState.value?.takeIf { it == "Demo User" } }
    }

    @Test
    fun appLockOnKeepsTheSignedInCredentialsBehindTheBiometricPrompt() {
        val main = AppSession.signIn()
        OpenSignupAction(accountScreen(main))()
        idle(2)
        val lock = main.top<AppLockFragment>()
        lock.binding!!.switchView.performClick()
        idle()
        (main.supportFragmentManager.fragments.last() as AlertDialogFragment).clickListener!!.onClick(null, DialogInterface.BUTTON_POSITIVE)
        idle()
        // The platform's prompt, answered with the user's fingerprint.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertEquals(LoginType.BIOMETRICS, SessionPrefs.getLoginType(lock.sharedPreferences))
        val stored = SessionPrefs.getLoginData(lock.sharedPreferences)!!.let { SecureJson.parseEncrypted(it) }
        assertEquals("demo@example.com" to "Demo@1234", jsonToPair(lock.securityGuardManager.decryptToJson(stored, true)!!))
    }
}
