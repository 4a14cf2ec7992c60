/*
 * Runs the re-login screen for a stored account: it shows the saved name and username, takes a
 * password or offers a device-unlock button, and enables login only when the password field is not
 * blank. onCreate needs the host to be a LoginActivity and builds the security helpers.
 * onCreateView creates the binding that every later method reads. On each resume the
 * failed-attempt counter is cleared one hour after the last failure. For the biometric and
 * keyguard login types, the trusted device is registered once a device token exists. Login and
 * registration results are observed on the view lifecycle, and navigateToMainActivity replaces the
 * host with MainActivity.
 */
package app.login2

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.R
import app.accountswitch.SecuritySetupController
import app.accountswitch.StatusCallback
import app.config.BuildConfigWrapper
import app.core.CipherManager
import app.databinding.ReloginFragmentBinding
import app.event.invitation.LogMessageSupplier
import mu.KotlinLogging
import app.functions.EndpointUpdateMessage
import app.functions.ResetAfterMessage
import app.logging2.SessionPrefs
import app.mobileaccess.ui.ResourceCallback
import app.splash.AuthFlowCallback
import app.splash.LogMessage
import app.splash.LogMessageSupplier3
import app.ui.AccountExistsClickListener
import app.ui.LinkClickableSpan.LinkSpanHelper
import app.ui.LogMessageSupplier5
import app.ui.ReaderLogAction
import app.ui.SmartDeviceLogMessageSupplier
import app.ui.ViewHolderLogSupplier
import app.ui.addTextListener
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
import java.io.File
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class ReLoginFragment : PasswordHiltFragment() {
    /**
     * Null until onCreateView runs; every later !! access assumes the view exists.
     */
    var binding: ReloginFragmentBinding? = null
    @Inject
    lateinit var cryptographyManager: CipherManager
    @JvmField
    val logger = KotlinLogging.logger {}
    /**
     * The same logger object under a second name; it only receives debug messages.
     */
    val disposables = logger
    /**
     * Nothing in this class assigns it, so the polling loop in onResume waits until it is set from
     * outside.
     */
    var deviceToken: String? = null
    val authViewModel: AuthViewModel by viewModels()
    val configViewModel: ConfigViewModel by viewModels()
    val trustedDeviceViewModel: TrustedDeviceViewModel by viewModels()
    val userProfileViewModel: UserProfileViewModel by viewModels()
    val mobileAccessViewModel: MobileAccessViewModel by viewModels()
    /**
     * When true, onResume skips the login-type branch and does not register the device.
     */
    var loginPromptShown = false
    lateinit var loginPromptHelper: SecuritySetupController
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    lateinit var securityGuardManager: SecurityGuardManager

    public override fun onConfigureBottomBar() {
        getLoginActivity()?.observeConfig()

    }

    public override fun onConfigureTitleBar() {

        (activity as? LoginActivity)?.setupObservers()
    }

    @Inject
    lateinit var buildConfigWrapper: BuildConfigWrapper
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLoginActivity()?.fetchRegistrationToken(ResourceCallback(this, 3))

        // getLoginActivity()!! throws if the host is not a LoginActivity, and this must be
        // assigned before it is passed to SecuritySetupController below.
        securityGuardManager = SecurityGuardManager(getLoginActivity()!!, cryptographyManager, buildConfigWrapper)
        loginPromptHelper = SecuritySetupController(
            this,
            getLoginActivity()!!,
            sharedPreferences,
            securityGuardManager,
            { navigateToMainActivity() },
            AuthFlowCallback(this, 3)
        )
    }

    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = ReloginFragmentBinding.inflate(inflater, container, false)
                binding!!.buttonLogin.setOnClickListener(LoginClickListener(this))

        binding!!.buttonAppLock.setOnClickListener(LoginCancelClickListener(this))

        binding!!.textViewForgotPassword.setOnClickListener(OpenDialogClickListener(this))
        LinkSpanHelper.linkify(binding!!.textViewResetAccount, getString(R.string.text_reset_account), false, AccountExistsClickListener(this, 1))




        return binding!!.root
    }

    override fun onResume() {
        disposables.debug(LogMessageSupplier(this, 1));
        (activity as? LoginActivity)?.setupObservers()
        // A missing profile leaves the label empty instead of showing "null".
        val userProfile = userProfileViewModel.repository.getUserProfile()
        binding!!.textViewUsernameLabel.text = userProfile?.fullName ?: ""

        binding!!.textViewEmailLabel.text = authViewModel.repository.getUsername()





        // Epoch milliseconds, compared with the stored time of the last failed login.
        val currentTime = Date().time
        val failedTime = SessionPrefs.getFailedLoginTime(sharedPreferences)
        val elapsed = currentTime - failedTime
        disposables.debug(LogMessage(this,  5));
        disposables.debug(LogMessageSupplier5(this,  5));
        disposables.debug(ResetAfterMessage(1))
        disposables.debug(ItemClickEvent(elapsed, 0))
        // For example, a failure stored at 1,000,000 and a resume at 4,700,000 give elapsed
        // 3,700,000, which is at least 3,600,000, so the counter and the time are both reset to 0.
        // The check needs a non-zero stored time and at least one attempt.
        if (SessionPrefs.getLoginAttempts(sharedPreferences) > 0 && SessionPrefs.getFailedLoginTime(sharedPreferences) != 0L) {
            // Failed attempts are forgotten one hour after the last failure
            if (elapsed >= 3600000L) {
                SessionPrefs.setLoginAttempts(sharedPreferences, 0)
                SessionPrefs.setFailedLoginTime(sharedPreferences, 0)
            }
        }




        // Refreshed on every resume because the login type or the password field may have changed
        // while paused.
        updateLoginTypeButton()
        updateLoginButtonEnabled()

        // super.onResume still runs on this early return.
        if (loginPromptShown) return super.onResume()

        when (SessionPrefs.getLoginType(sharedPreferences)) {
            // The loop polls once a second and runs in the fragment's lifecycleScope. If no token
            // ever arrives it keeps polling until that scope is cancelled.
            LoginType.BIOMETRICS, LoginType.KEYGUARD -> lifecycleScope.launch {
                // Wait until the device token is available before registering the device
                while (deviceToken == null) {
                    disposables.debug(ReaderLogAction(4));
                    delay(1000)
                }
                registerTrustedDevice()
            }
            else -> {

                disposables.debug(EndpointUpdateMessage(2))
            }
        }

        super.onResume()
    }

    fun updateLoginTypeButton() {
        val loginType = SessionPrefs.getLoginType(sharedPreferences)
        disposables.debug(ViewHolderLogSupplier(loginType,  4))
        // The icon sits in the start slot; the zeros mean no drawable on the other sides.
        when (loginType) {
            LoginType.BIOMETRICS -> {
                binding!!.buttonAppLock.visibility = View.VISIBLE
                binding!!.buttonAppLock.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_fingerprint,
                    0,
                    0,
                    0
                )
            }
            LoginType.KEYGUARD -> {
                binding!!.buttonAppLock.visibility = View.VISIBLE
                binding!!.buttonAppLock.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_lock_open,
                    0,
                    0,
                    0
                )
            }
            else -> binding!!.buttonAppLock.visibility = View.GONE
        }

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each text change presumably re-evaluates the login button through the callback.
        binding!!.textInputEditPassword.addTextListener(StatusCallback(this, 1))
    }

    fun updateLoginButtonEnabled() {
        // A password that is null, empty or only whitespace keeps the button disabled.
        binding!!.buttonLogin.isEnabled = !binding!!.textInputEditPassword.text.isNullOrBlank()
    }

    fun login(
        username: String,
        password: String,
        deviceInfo: DeviceInfo
    ) {
        val result = authViewModel.login2(username, password, buildConfigWrapper.clientId, deviceInfo)
        // The result is observed only while a view lifecycle owner exists; without a view it is
        // left unobserved. Observation stops when the view is destroyed.
        viewLifecycleOwnerLiveData.value?.let {
            result.observe(
                it,
                ResourceResultHandler(this, username, password)
            )
        }
    }

    public override fun getLoginActivity(): LoginActivity? {
        return activity as? LoginActivity
    }

    fun registerTrustedDevice() {
        // deviceToken is non-null when called from the polling loop in onResume. A missing
        // username is sent as an empty string.
        val result = trustedDeviceViewModel.loadData(
            deviceToken,
            buildConfigWrapper.applicationId,
            authViewModel.repository.getUsername() ?: ""
        )
        viewLifecycleOwnerLiveData.value?.let { result.observe(it, DecryptResultObserver(this)) }
    }

    fun navigateToMainActivity() {
        disposables.debug(LogMessageSupplier3(this,  5));
        // launch returns at once, so MainActivity is started and the host finished without waiting
        // for the restart routine.
        lifecycleScope.launch { ReloginAppRestart(this@ReLoginFragment).run() }
        getLoginActivity()?.let {
            it.startActivity(Intent(it.applicationContext, MainActivity::class.java))
            it.finish()
        }
    }

    private fun deleteRecursively(file: File): Boolean {
        // Children are deleted depth-first, then the directory itself. If list() returns null the
        // check still passes and only the directory delete decides the result. The first failing
        // child stops the walk and returns false. A non-directory returns true only when it is a
        // regular file that was deleted.
        return if (file.isDirectory) file.list()?.all { deleteRecursively(File(file, it)) } != false && file.delete()
        else file.isFile && file.delete()
    }

}
