/*
 * Runs the sign-in screen: a username and password form, an app-lock button that signs in through
 * biometrics or the device screen lock, links to the terms and privacy texts, and a sign-up entry.
 * onCreate stores the push token in deviceId and builds the security helpers, and onCreateView
 * wires the clicks. onResume clears an expired lockout, refreshes both buttons and, when an app
 * lock is the stored login type, waits for deviceId before the trusted-device check that ends in
 * the lock prompt. A form sign-in runs through loginWithCredentials, writes the session to
 * SessionPrefs, loads accounts or the profile, registers the device and leaves through
 * navigateToMain. binding is set in onCreateView and read with !! everywhere after, so those
 * methods need the view to exist.
 */
package app.login2

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.R
import app.config.BuildConfigWrapper
import com.google.gson.Gson
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.auth.model.DeviceInfo
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.mobileaccess.viewmodel.MobileAccessViewModel
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.trusteddevice.viewmodel.TrustedDeviceViewModel
import com.jalletia.one.utils.LoginType
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.view.utils.SecurityGuardManager
import app.core.CipherManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LoginFragmentBinding
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mu.KotlinLogging
import app.logging2.SessionPrefs
import app.accountswitch.SecuritySetupController
import app.ui.LinkClickableSpan.LinkSpanHelper
import app.ui.addTextListener
import app.signup.SignUpFragment
import app.splash.ReturnCallback

@AndroidEntryPoint
class LoginFragment : VerifyHiltFragment() {

    @JvmField
    val logger = KotlinLogging.logger {}

    /**
     * Each view model comes from viewModels(), so it is scoped to this fragment rather than to the
     * host activity.
     */
    val authViewModel: AuthViewModel by viewModels()
    val configViewModel: ConfigViewModel by viewModels()
    val trustedDeviceViewModel: TrustedDeviceViewModel by viewModels()
    val userProfileViewModel: UserProfileViewModel by viewModels()
    val mobileAccessViewModel: MobileAccessViewModel by viewModels()

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var cryptographyManager: CipherManager

    @Inject
    lateinit var buildConfigWrapper: BuildConfigWrapper

    lateinit var securityGuardManager: SecurityGuardManager

    /**
     * Stays null until the registration-token callback from onCreate runs; onResume's app-lock
     * path polls it, and currentDeviceInfo sends "" while it is still null.
     */
    var deviceId: String? = null
    lateinit var biometricLoginHelper: SecuritySetupController
    /**
     * Set by the login button and cleared only on an error or connection failure in
     * loginWithCredentials; while it is true, further login taps are ignored and onResume skips
     * the automatic app-lock check.
     */
    var loginTriggered = false

    var binding: LoginFragmentBinding? = null

    override fun onConfigureBottomBar() {
        getLoginActivity()?.observeConfig()
    }

    /**
     * setupObservers is called here and again on every onResume.
     */
    override fun onConfigureTitleBar() {
        getLoginActivity()?.setupObservers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The token arrives through a callback, so deviceId may still be null when later code
        // reads it.
        getLoginActivity()?.fetchRegistrationToken { token ->
            logger.debug {
                "Device ID : $token"
            }
            deviceId = token
        }
        // The !! calls require the host to be a LoginActivity by onCreate; under any other host
        // getLoginActivity returns null and these lines throw.
        securityGuardManager =
            SecurityGuardManager(getLoginActivity()!!, cryptographyManager, buildConfigWrapper)
        // Both callbacks end in navigateToMain, so a failed security setup is only logged and
        // still leaves the login screen.
        biometricLoginHelper = SecuritySetupController(
            this, getLoginActivity()!!,
            sharedPreferences, securityGuardManager,
            onSuccess = { navigateToMain() },
            onError = { message ->
                logger.debug { "Security setup failed: $message" }
                navigateToMain()
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LoginFragmentBinding.inflate(inflater, container, false)
        binding!!.buttonLogin.setOnClickListener {
            // Ignores taps while a sign-in is running, so a double tap does not send two login
            // requests.
            if (loginTriggered) {
                return@setOnClickListener
            }
            loginTriggered = true
            showLoading()

            // The username is read twice: once as the credential and once to build the device info
            // sent with it.
            loginWithCredentials(
                binding!!.textInputEditUsername.text.toString(),
                binding!!.textInputEditPassword.text.toString(),
                currentDeviceInfo(binding!!.textInputEditUsername.text.toString())
            )
        }
        binding!!.buttonAppLock.setOnClickListener {
            logger.debug { "Biometric action triggered" }
            // The stored login type picks the prompt; FORM or any other value only logs.
            when (SessionPrefs.getLoginType(sharedPreferences)) {
                LoginType.BIOMETRICS -> showBiometricPrompt()
                LoginType.KEYGUARD -> showDeviceCredentialPrompt()
                else -> logger.debug { "Biometric action skipped: unsupported login type" }
            }
        }
        binding!!.textViewForgotPassword.setOnClickListener(NavigateOnClickListener(this))
        LinkSpanHelper.linkify(
            binding!!.textViewTncPp,
            getString(R.string.terms_of_use),
            true
        ) {
            // On a custom build the link opens the main screen of the default browser app;
            // otherwise it views a fixed web page.
            val intent = if (buildConfigWrapper.isCustomBuild()) {
                Intent.makeMainSelectorActivity(
                    Intent.ACTION_MAIN,
                    Intent.CATEGORY_APP_BROWSER
                )
            } else {
                Intent(Intent.ACTION_VIEW, "https://www.sample-app.example".toUri())
            }
            startActivity(intent)
        }
        // A second span on the same text view for the privacy-policy phrase; it opens the same
        // target as the terms link.
        LinkSpanHelper.linkify(
            binding!!.textViewTncPp,
            getString(R.string.privacy_policy),
            true
        ) {
            val intent = if (buildConfigWrapper.isCustomBuild()) {
                Intent.makeMainSelectorActivity(
                    Intent.ACTION_MAIN,
                    Intent.CATEGORY_APP_BROWSER
                )
            } else {
                Intent(Intent.ACTION_VIEW, "https://www.sample-app.example".toUri())
            }
            startActivity(intent)
        }
        binding!!.buttonSignup.setOnClickListener {
            getLoginActivity()?.addFragment(SignUpFragment(), true, false)
        }
        // A custom build hides the terms text, sign-up and two spacers; otherwise sign-up is shown
        // only when self sign-up is enabled.
        if (buildConfigWrapper.isCustomBuild()) {
            binding!!.textViewTncPp.isVisible = false
            binding!!.buttonSignup.isVisible = false
            binding!!.space5.isVisible = false
            binding!!.space6.isVisible = false
        } else {
            binding!!.buttonSignup.isVisible = buildConfigWrapper.isSelfSignupEnabled
        }

        return binding!!.root
    }

    override fun onResume() {
        logger.debug { "onResume: Lifecycle state ${lifecycle.currentState}" }
        getLoginActivity()?.setupObservers()
        val failedLoginTime = SessionPrefs.getFailedLoginTime(sharedPreferences)
        // Milliseconds since the last stored failure; with no failure stored (0) this equals the
        // whole current epoch time, which is why the check below also requires a non-zero failure
        // time.
        val timeElapsed = Date().time - failedLoginTime

        logger.debug { "onResume: Failed login time: ${SessionPrefs.getFailedLoginTime(sharedPreferences)}" }
        logger.debug { "onResume: Login attempts: ${SessionPrefs.getLoginAttempts(sharedPreferences)}" }
        logger.debug { "onResume: Checking login lock" }
        logger.debug { "onResume: Time elapsed: $timeElapsed" }

        // Unlock login attempts once an hour has passed since the last failure
        if (SessionPrefs.getLoginAttempts(sharedPreferences) > 0 && SessionPrefs.getFailedLoginTime(
                sharedPreferences
            ) != 0L && timeElapsed >= 60 * 60 * 1000
        ) {
            // For example, a failure stored 3,600,000 ms ago meets the 60 * 60 * 1000 limit, so
            // the attempt count and failure time both return to 0.
            SessionPrefs.setLoginAttempts(sharedPreferences, 0)
            SessionPrefs.setFailedLoginTime(sharedPreferences, 0L)
        }

        // Both buttons are refreshed because the stored login type or the lockout may have changed
        // while the screen was paused.
        updateLoginButtonIcon()
        updateLoginButtonState()

        if (!loginTriggered) {
            val loginType = SessionPrefs.getLoginType(sharedPreferences)
            if (loginType == LoginType.BIOMETRICS || loginType == LoginType.KEYGUARD) {
                // Polls once per 1000 ms until the token callback fills deviceId; the coroutine
                // runs in lifecycleScope, so it is cancelled when the fragment is destroyed.
                lifecycleScope.launch {
                    while (deviceId == null) {
                        logger.debug { "Waiting for deviceId to be initialized..." }
                        delay(1000)
                    }
                    trustDeviceForCurrentUser()
                }
            } else {
                logger.debug { "onResume: No app lock login configured" }
            }
        }
        super.onResume()
    }

    /**
     * Shows the app-lock button with a fingerprint icon for BIOMETRICS or an open-lock icon for
     * KEYGUARD, and hides it for any other type.
     */
    fun updateLoginButtonIcon() {
        val loginType = SessionPrefs.getLoginType(sharedPreferences)
        logger.debug { "updateLoginButtonIcon: Login type: $loginType" }
        val button = binding!!.buttonAppLock
        when (loginType) {
            LoginType.BIOMETRICS -> {
                button.isVisible = true
                // Arguments are start, top, end and bottom drawables; 0 means no drawable on that
                // side.
                button.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_fingerprint,
                    0,
                    0,
                    0
                )
            }

            LoginType.KEYGUARD -> {
                button.isVisible = true
                button.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_lock_open,
                    0,
                    0,
                    0
                )
            }

            else -> {
                button.isVisible = false
            }
        }
    }

    /**
     * Enables login only when both fields hold non-blank text, so a password of only spaces keeps
     * the button disabled.
     */
    fun updateLoginButtonState() {
        val isUsernameFilled = !binding!!.textInputEditUsername.text.isNullOrBlank()
        val isPasswordFilled = !binding!!.textInputEditPassword.text.isNullOrBlank()
        binding!!.buttonLogin.isEnabled = isUsernameFilled && isPasswordFilled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the button state in step with typing; the password listener logs only the text
        // length, never the text.
        binding!!.textInputEditUsername.addTextListener { text ->
            logger.debug { "onTextChanged: $text" }
            updateLoginButtonState()
        }

        binding!!.textInputEditPassword.addTextListener { text ->
            logger.debug { "onTextChanged: length: ${text.length}" }
            updateLoginButtonState()
        }
    }

    /**
     * Sends the credentials with the mobile tag and device info, then handles the resulting stream
     * of LOADING, SUCCESS and failure states.
     */
    fun loginWithCredentials(username: String, password: String, deviceInfo: DeviceInfo) {
        val liveData = authViewModel.login2(
            username,
            password,
            buildConfigWrapper.mobileTag,
            deviceInfo
        )
        val observer: (Resource<AuthenticationResponse>) -> Unit = { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    this@LoginFragment.showLoading()
                }

                // On success, the tokens, username and login type are written before
                // registerTrustedDevice, which navigates away when it finishes. The
                // biometric-setup flag is reset to false, and the login type becomes FORM even if
                // an app lock was set before.
                Status.SUCCESS -> {
                    logger.debug {
                        "Login success response received"
                    }
                    SessionPrefs.setHasBiometricSetupShown(sharedPreferences, false)
                    SessionPrefs.setAccessToken(sharedPreferences, resource.data?.accessToken)
                    SessionPrefs.setRefreshToken(sharedPreferences, resource.data?.refreshToken)
                    SessionPrefs.setLoginType(sharedPreferences, LoginType.FORM)
                    SessionPrefs.setLoggedIn(sharedPreferences, true)
                    SessionPrefs.setFailedLoginTime(sharedPreferences, 0L)
                    SessionPrefs.setLoginAttempts(sharedPreferences, 0)
                    SessionPrefs.setUsername(sharedPreferences, username)
                    // With no office centre in the answer, on to the user's accounts (office selection,
                    // or the user type when there are none); else on once the profile is loaded.
                    if (resource.data?.officeCentreId == -1L) userProfileViewModel.loadAllAccount().observe(viewLifecycleOwner, ResourceStatusHandler(this@LoginFragment, logger))
                    else userProfileViewModel.loadUserProfile().observe(viewLifecycleOwner, AccountTypeResultHandler(this@LoginFragment) {
                        // Registration waits until the profile handler calls back; this branch is
                        // also taken when data is null, since null never equals -1L, and a null
                        // userId is passed as the string "null".
                        this@LoginFragment.registerTrustedDevice(resource.data?.userId.toString())
                    })
                }

                // A failed login counts toward the lockout (LoginErrorHandler stores the attempt
                // and the failure time that onResume uses for its one-hour reset), or opens the
                // trusted-device check on error 452.
                Status.ERROR, Status.CONNECTION_FAILURE -> {
                    // Clearing the flag lets the login button start a new attempt after a failure.
                    loginTriggered = false
                    this@LoginFragment.hideLoading()
                    LoginErrorHandler(this@LoginFragment, resource, username, password).run()
                    updateLoginButtonState()
                }
            }
        }
        // The result is observed on the view's lifecycle; when no view exists the value is null
        // and nothing is observed.
        viewLifecycleOwnerLiveData.value?.let { liveData.observe(it, observer) }
    }

    /**
     * Returns null when the host is not a LoginActivity; callers using ?. then do nothing, while
     * the !! callers in onCreate throw.
     */
    override fun getLoginActivity(): LoginActivity? {
        return activity as? LoginActivity
    }

    /**
     * Every outcome, success or failure, ends in navigateToMain, so a failed device registration
     * does not block entry.
     */
    fun registerTrustedDevice(userId: String) {
        val liveData = trustedDeviceViewModel.loadData(deviceId, buildConfigWrapper.applicationId, userId)
        val observer: (Resource<*>) -> Unit = { resource ->
            when (resource.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    logger.debug { "Trusted Device Response : $resource" }
                    navigateToMain()
                }

                Status.ERROR, Status.CONNECTION_FAILURE -> {
                    hideLoading()
                    navigateToMain()
                }
            }
        }
        viewLifecycleOwnerLiveData.value?.let { liveData.observe(it, observer) }
    }

    /**
     * Checks the device against the stored username ("" when none is stored); either outcome hides
     * the progress and opens the app-lock prompt.
     */
    fun trustDeviceForCurrentUser() {
        val liveData = trustedDeviceViewModel.loadData(
            deviceId,
            buildConfigWrapper.applicationId,
            authViewModel.repository.getUsername() ?: ""
        )
        val observer: (Resource<*>) -> Unit = { resource ->
            when (resource.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    logger.debug { "Trusted Device Response : $resource" }
                    hideLoading()
                    showAppLockPrompt()
                }

                Status.ERROR, Status.CONNECTION_FAILURE -> {
                    hideLoading()
                    showAppLockPrompt()
                }
            }
        }
        viewLifecycleOwnerLiveData.value?.let { liveData.observe(it, observer) }
    }

    /** The device described to the sign-in call of [username], with the push token fetched in onCreate. */
    private fun currentDeviceInfo(username: String) =
        authViewModel.repository.createDeviceInfo(username, deviceId ?: "", buildConfigWrapper.applicationId)

    /** Unlocks the stored sign-in data with a biometric prompt, then signs in with it. */
    private fun showBiometricPrompt() {
        ReturnCallback(this, 1).invoke(Resource.success(currentDeviceInfo(authViewModel.repository.getUsername() ?: "")))
    }

    /** Unlocks the stored sign-in data with the device's screen lock, then signs in with it. */
    private fun showDeviceCredentialPrompt() {
        ReturnCallback(this, 1).invoke(Resource.success(currentDeviceInfo(authViewModel.repository.getUsername() ?: "")))
    }

    /**
     * Continues the sign-in of [username] on the password screen: the name is stored as the
     * current user, which the re-login screen shows above its password field.
     */
    fun swapFragment(username: String) {
        logger.debug { "swapFragment: username = $username" }
        // The name must be saved before ReLoginFragment is added, because that screen reads the
        // stored username.
        authViewModel.repository.saveUsername(username)
        getLoginActivity()?.addFragment(ReLoginFragment(), true, false)
    }

    fun showLoading() {
        getLoginActivity()?.showProgress()
    }

    fun hideLoading() {
        getLoginActivity()?.hideProgress()
    }

    /**
     * Uses the same dispatch on the stored login type as the app-lock button.
     */
    private fun showAppLockPrompt() {
        when (SessionPrefs.getLoginType(sharedPreferences)) {
            LoginType.BIOMETRICS -> showBiometricPrompt()
            LoginType.KEYGUARD -> showDeviceCredentialPrompt()
            else -> logger.debug { "App lock prompt skipped: unsupported login type" }
        }
    }

    fun navigateToMain() {
        logger.debug { "navigateToMain: leaving ${this@LoginFragment::class.java.simpleName}" }
        // LoginAppRestart runs in this fragment's lifecycleScope, while the activity switch below
        // happens right away.
        lifecycleScope.launch { LoginAppRestart(this@LoginFragment).run() }
        // Starts MainActivity and finishes LoginActivity, so the login screen is dropped from the
        // back stack; under another host nothing happens.
        getLoginActivity()?.let { loginActivity ->
            loginActivity.startActivity(
                Intent(
                    loginActivity.applicationContext,
                    MainActivity::class.java
                )
            )
            loginActivity.finish()
        }
    }

    companion object {

        @JvmStatic
        fun File.deleteRecursively(): Boolean {
            if (!isDirectory) return if (isFile) this.delete() else false
            // Stops at the first child that fails and returns false, leaving the rest; if
            // listFiles returns null, no children are visited and the final delete decides the
            // result.
            listFiles()?.forEach { if (!it.deleteRecursively()) return false }
            return this.delete()
        }
    }

}
