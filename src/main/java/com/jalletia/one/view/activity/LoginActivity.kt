/*
 * Hosts the login flow and picks its first screen from intent extras on a fresh start. That screen
 * is the login choices or the login form, an office picker when sign-up arrives with a list of
 * offices, or user type selection when sign-up arrives with none. initializeSession returns to a
 * logged-out state: it starts the HID update service, loads hosts, clears the logged-in flag and
 * the cache directory, and then shows the start screen again. openScreen moves backward by popping
 * the fragment back stack while more than one entry remains and finishes the activity otherwise.
 */
package com.jalletia.one.view.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.service.functions.CertificateLambda
import app.service.functions.MainActivityLambda
import app.ui.ExtendedLogSupplier
import app.ui.FlowLogSupplier
import app.ui.LazyStateLog
import app.logging2.SessionPrefs
import app.splash.LoginBaseActivity
import app.splash.SignupLogSupplier
import app.log.KeystoreLogHolder
import app.login2.LoginChoicesFragment
import app.login2.LoginFragment
import app.signup.OfficeSelectionFragment
import app.signup.UserTypeFragment
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.common.viewmodel.RefreshTokenCounterViewModel
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.facility.viewmodel.LoginActivityLambda
import com.jalletia.one.facility.viewmodel.MessageSupplier
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.service.HidUpdateService
import com.jalletia.one.trusteddevice.viewmodel.TrustedDeviceViewModel
import java.io.File
import mu.KotlinLogging

/**
 * This deals with the main login part of the application.
 */
class LoginActivity : LoginBaseActivity() {

    private val refreshTokenCounterViewModel: RefreshTokenCounterViewModel by viewModels()
    val userProfileViewModel: UserProfileViewModel by viewModels()
    private val trustedDeviceViewModel: TrustedDeviceViewModel by viewModels()
    private val authViewModel: AuthViewModel by viewModels()
    private val configViewModel: ConfigViewModel by viewModels()
    /**
     * A logger, used for this activity's debug messages along the login flow.
     */
    internal val actionQueue = KotlinLogging.logger {}
    internal fun getAuthViewModel() = authViewModel

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Children are deleted first because File.delete fails on a non-empty directory. If
         * listing a directory returns null, its own deletion is still tried. The walk stops at the
         * first child that can't be deleted, since all short-circuits. A path that is neither a
         * file nor a directory gives false.
         */
        private fun deleteRecursively(file: File): Boolean = when {
            file.isDirectory -> file.list()?.all { deleteRecursively(File(file, it)) } != false && file.delete()
            file.isFile -> file.delete()
            else -> false
        }
    }

    fun initializeSession() {
        actionQueue.debug(LazyStateLog(this, 2))

        showProgress()
        HidUpdateService.HidUpdateStarter.start(applicationContext)
        getAuthViewModel().loadHosts()
        // The logged-in flag is cleared before the cache is wiped and the start screen opens, so
        // the app reads as signed out from here on.
        SessionPrefs.setLoggedIn(prefs, false)
        resetSession()
        navigateToStartScreen()
    }

    /** Clears what the previous session left in the app's cache. */
    private fun resetSession() {
        // listFiles gives null when the cache directory can't be read, and then nothing is
        // deleted; failures on single entries are ignored.
        cacheDir.listFiles()?.forEach { deleteRecursively(it) }
    }

    private fun navigateToStartScreen() {
        if (buildConfigWrapper.hasLoginChoices)
            addFragment(LoginChoicesFragment(), true, false)
        else
            addFragment(LoginFragment(), true, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeConfig()
        refreshTokenCounterViewModel.incrementCounter()
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragments, and adding another here would stack a duplicate screen.
        if (savedInstanceState == null) {
            val isOpenSignUp = intent.getBooleanExtra("EXTRA_DO_SIGN_UP", false)
            actionQueue.debug(SignupLogSupplier(isOpenSignUp, 0))
            val officeList = intent.getStringArrayExtra("EXTRA_OFFICE_LIST")
            KeystoreLogHolder.log.debug(CertificateLambda(officeList, 2))

            // Each extra string is JSON for one AccountInfo. A missing extra gives null, and a
            // malformed entry makes Gson throw here.
            val parsedList = officeList?.map { Gson().fromJson(it, AccountInfo::class.java) }
            KeystoreLogHolder.log.debug(MainActivityLambda(parsedList, 3))
            actionQueue.debug(ExtendedLogSupplier(parsedList, 2))

            // Without the sign-up flag, the office extras are ignored. Sign-up with two offices
            // opens office selection, and sign-up with an empty or missing list opens
            // UserTypeFragment.
            when {
                isOpenSignUp.not() -> navigateToStartScreen()
                !parsedList.isNullOrEmpty() -> {
                    addFragment(
                        OfficeSelectionFragment().apply {
                            arguments = bundleOf(
                                "ARG_OFFICES" to parsedList
                            )
                        },
                        true, false
                    )
                }
                else -> {
                    addFragment(UserTypeFragment(), true, false)
                }
            }
        }
    }

    override fun openScreen(fragmentNavigateEnter: Class<out Fragment>?) {
        val fragmentManager = supportFragmentManager
        actionQueue.debug(MessageSupplier(fragmentManager, 2))

        // With 3 entries, one is popped, leaving 2; with 1 or 0, the activity finishes rather than
        // popping its last screen.
        if (fragmentManager.backStackEntryCount > 1) {
            actionQueue.debug(FlowLogSupplier(null, 3))
            fragmentManager.popBackStack()
        } else {
            finish()
        }
    }
}
