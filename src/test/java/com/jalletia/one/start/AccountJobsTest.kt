package com.jalletia.one.start

import account.ui.AccountFragment
import account.ui.AppLockFragment
import account.ui.ChangePasswordFragment
import account.ui.UserProfileFragment
import android.Manifest
import android.graphics.BitmapFactory
import android.hardware.biometrics.BiometricPrompt
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.dialog.AlertDialogFragment
import app.log.SecureJson
import app.login2.ReLoginFragment
import app.log.jsonToPair
import app.logging2.SessionPrefs
import app.mobileaccess.ui.MobileAccessFragment
import com.jalletia.one.utils.LoginType
import com.jalletia.one.R
import com.jalletia.one.start.AppSession.composeTap
import com.jalletia.one.start.AppSession.until
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.one.view.activity.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

/** The account jobs, from the account screen of the signed-in demo user, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { AppSession.server }
    }

    @After
    fun closeScreens() = AppSession.closeScreens()

    private inline fun <reified T : Any> MainActivity.shown(): T = until { supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull() }

    /** The account screen: the Access tab's account icon , then "Manage account". */
    private fun accountScreen(main: MainActivity): AccountFragment {
        val tab = main.shown<MobileAccessFragment>()
        composeTap(tab.requireView(), main.getString(R.string.my_account))
        AppSession.tap(until { tab.activeDialog?.dialog?.window?.decorView?.findViewById<View>(R.id.buttonManage) })
        return main.shown<AccountFragment>()
    }

    /** Taps the account screen's [text], scrolled to. */
    private fun tapRow(account: AccountFragment, text: String) {
        AppSession.composeOnScreen(account.requireView(), text)
        composeTap(account.requireView(), text)
    }

    /** The Compose dialog on top (the account screen's questions). */
    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /** Types [text] into the Compose field labelled [label] (the only one when null) under [root]. */
    private fun type(root: View, text: String, label: String? = null) =
        until { (label?.let { AppSession.composeNodes(root, it) } ?: AppSession.composeNodes(root)).firstOrNull { SemanticsActions.SetText in it.config } }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(text))

    /** Fills the change-password form opened from the account screen. */
    private fun passwordForm(main: MainActivity, current: String, new: String, confirm: String = new): ChangePasswordFragment {
        tapRow(accountScreen(main), "Change password")
        val form = main.shown<ChangePasswordFragment>()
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
        composeTap(save(main, form).dialog!!.window!!.decorView, "OK")
        assertEquals(LoginActivity::class.java.name, opened(main))

        // The new password signs in; changing it back leaves the demo user as the other tests know it.
        val again = AppSession.signIn(password = "New@12345")
        save(again, passwordForm(again, "New@12345", "Demo@1234"))
    }

    @Test
    fun signOutOpensTheLoginScreenWhoseQuickReLoginSignsInAgain() {
        val main = AppSession.signIn()
        tapRow(accountScreen(main), "Sign out")
        composeTap(dialog(), "OK")
        val next = until { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)

        // The login choices' "Login" offers the quick re-login for the signed-out user.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        AppSession.tap(login, R.id.buttonLogin)
        val quick = until { login.supportFragmentManager.fragments.filterIsInstance<ReLoginFragment>().firstOrNull() }
        assertEquals("demo@example.com", quick.binding!!.textViewEmailLabel.text.toString())
        quick.binding!!.textInputEditPassword.setText("Demo@1234")
        AppSession.tap(quick.binding!!.buttonLogin)
        assertEquals(MainActivity::class.java.name, until { shadowOf(login).nextStartedActivity?.component }.className)
    }

    @Test
    fun deletionRequestShowsItsDayUntilCancelled() {
        val account = accountScreen(AppSession.signIn())
        until { account.selectedIndex.intValue.takeIf { it > 0 } }
        tapRow(account, "Delete account")
        type(dialog(), "Demo@1234")
        composeTap(dialog(), "Delete")
        val day = until { account.loadingState.value }
        until { AppSession.composeNodes(account.requireView(), "Your account will be deleted on $day.").firstOrNull() }
        tapRow(account, "Cancel account deletion")
        composeTap(dialog(), "Yes")
        until { if (account.loadingState.value == null) Unit else null }
    }

    @Test
    fun accountScreenShowsTheProfileAndItsNamecard() {
        val account = accountScreen(AppSession.signIn())
        assertEquals("Demo User", account.fullNameState.value)
        until { account.errorState.value }
        assertTrue(account.userProfileViewModel.repository.getVCardData()!!.contains("FN:Demo User"))
    }

    /** The edit screen, from the account screen's edit icon (its first button). */
    private fun editScreen(main: MainActivity, account: AccountFragment): UserProfileFragment {
        composeTap(until { AppSession.composeButtons(account.requireView()).firstOrNull() })
        return until { main.shown<UserProfileFragment>().takeIf { it.isResumed } }
    }

    /** Edit under the picture, Crop on the photo the device hands back ([answer]): the crop the edit screen shows. */
    private fun newPicture(main: MainActivity, edit: UserProfileFragment, answer: (MainActivity) -> Unit): String {
        composeTap(edit.requireView(), "Edit")
        answer(main)
        PhotoDevice.crop(main)
        return until { edit.dialogState.value?.takeIf { "cropped-" in it } }
    }

    /** Saves the name [name] on [edit]: the account screen shows it, and the stored picture's path. */
    private fun saveAs(main: MainActivity, edit: UserProfileFragment, name: String): String {
        type(edit.requireView(), name, "Name")
        composeTap(edit.requireView(), "Save")
        val account = main.shown<AccountFragment>()
        until { account.fullNameState.value?.takeIf { it == name } }
        return until { account.pendingState.value }
    }

    @Test
    fun editedNameAndEachCroppedPhotoAreSavedAndShown() {
        val main = AppSession.signIn()
        // Change picture, with the camera allowed: a photo, cropped square.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        var edit = editScreen(main, accountScreen(main))
        val first = newPicture(main, edit) { PhotoDevice.takePhoto(it) }
        val stored = saveAs(main, edit, "Dana Demo")
        val avatar = BitmapFactory.decodeFile(stored)
        assertEquals(avatar.width, avatar.height)
        assertArrayEquals(File(first).readBytes(), File(stored).readBytes())

        // Backing out of the chooser leaves the stored picture; a picture from the gallery then replaces it.
        edit = editScreen(main, main.shown())
        composeTap(edit.requireView(), "Edit")
        PhotoDevice.backOut(main)
        assertEquals(stored, until { edit.dialogState.value })
        val second = newPicture(main, edit) { PhotoDevice.pickPhoto(it) }
        assertEquals(stored, saveAs(main, edit, "Demo User"))
        assertArrayEquals(File(second).readBytes(), File(stored).readBytes())

        // A crop left with Cancel leaves the stored picture as it was.
        edit = editScreen(main, main.shown())
        newPicture(main, edit) { PhotoDevice.takePhoto(it) }
        composeTap(edit.requireView(), "Cancel")
        assertEquals(stored, until { main.shown<AccountFragment>().pendingState.value })
        assertArrayEquals(File(second).readBytes(), File(stored).readBytes())
    }

    /** App lock, from the account screen, switched on and its notice confirmed: the platform's biometric prompt is up. */
    private fun appLockPrompt(): AppLockFragment {
        val main = AppSession.signIn()
        tapRow(accountScreen(main), main.getString(R.string.setup_app_lock))
        val lock = main.shown<AppLockFragment>()
        AppSession.tap(lock.binding!!.switchView)
        composeTap((main.supportFragmentManager.fragments.last() as AlertDialogFragment).dialog!!.window!!.decorView, "OK")
        return lock
    }

    @Test
    fun appLockOnKeepsTheSignedInCredentialsBehindTheBiometricPrompt() {
        val lock = appLockPrompt()
        // The platform's prompt, answered with the user's fingerprint.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        AppSession.idle()
        assertEquals(LoginType.BIOMETRICS, SessionPrefs.getLoginType(lock.sharedPreferences))
        val stored = SessionPrefs.getLoginData(lock.sharedPreferences)!!.let { SecureJson.parseEncrypted(it) }
        assertEquals("demo@example.com" to "Demo@1234", jsonToPair(lock.securityGuardManager.decryptToJson(stored, true)!!))
    }

    @Test
    fun appLockPromptLockedOutTurnsTheSwitchOffAgain() {
        val lock = appLockPrompt()
        // The platform's prompt ends with too many failed attempts.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts")
        AppSession.idle()
        assertFalse(lock.binding!!.switchView.isChecked)
        assertNotEquals(LoginType.BIOMETRICS, SessionPrefs.getLoginType(lock.sharedPreferences))
    }
}
