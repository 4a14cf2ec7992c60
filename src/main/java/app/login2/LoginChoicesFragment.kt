/*
 * Shows the login choices: a regular login button (visible only when the build config enables it),
 * a Microsoft sign-in button, a sign-up button and terms and privacy links. While the view is
 * created, an MSAL single-account client is built asynchronously, stored in singleAccountApp and
 * asked for its current account through AccountLoadCallback. Results passed to authCallback either
 * record the account and observe trusted-device data with MicrosoftLoginResultHandler, or report a
 * cancel or error through a snackbar on the hosting LoginActivity. On detach the client signs out
 * off the main thread, and resetAfterSignOut waits until the screen is resumed before clearing the
 * local session.
 */
package app.login2

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.mobileaccess.viewmodel.MobileAccessViewModel
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.trusteddevice.viewmodel.TrustedDeviceViewModel
import com.jalletia.one.view.activity.LoginActivity
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalClientException
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalServiceException
import app.splash.ActionFactory
import app.ui.LinkClickableSpan.LinkSpanHelper
import app.ui.TorchLogSupplier
import app.qr.logging.ConstantMessageLogger
import app.qr.logging.ResultMessageLogger
import app.locker.paging.DraveTorMessage
import app.di3.CallbackAction
import app.di3.RawIds
import app.di3.StringIds
import app.profile2.ErrorLogger
import app.log.DispatcherProvider
import app.config.BuildConfigWrapper
import app.databinding.FragmentLoginChoicesBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mu.KotlinLogging

@AndroidEntryPoint
class LoginChoicesFragment : LoginHiltFragment() {

    /**
     * Each branch logs through events, and touches the UI only when getLoginActivity is non-null,
     * so a detached fragment just logs.
     */
    val authCallback = object : AuthenticationCallback {
        override fun onCancel() {
            events.info(AuthCancelMessage())
            getLoginActivity()?.showSnackbar(StringIds.user_canceled_ms_authentication)
        }

        override fun onError(exception: MsalException) {
            events.error(exception, ActionFactory(4))
            getLoginActivity()?.showSnackbar(0, exception.message)
            // The when has no else, so any other MsalException subtype gets only the error log and
            // snackbar above.
            when (exception) {
                is MsalClientException -> events.warn(ConstantMessageLogger(4))
                is MsalServiceException -> events.warn(TorchLogSupplier(3))
            }
        }

        override fun onSuccess(authenticationResult: IAuthenticationResult) {
            events.debug(ResultMessageLogger(authenticationResult, 5))
            events.debug(DraveTorMessage(authenticationResult, 4))
            events.debug(CallbackAction(authenticationResult, 2))

            // The new account is kept on the fragment, so other code holding the fragment can read
            // it after this callback.
            currentAccount = authenticationResult.account
            val username = authenticationResult.account.username
            val accessToken = authenticationResult.accessToken
            // A null tenant id becomes an empty string, so the handler's pin argument is never
            // null.
            val tenantId = authenticationResult.tenantId.orEmpty()

            // deviceId is passed as currently held, null included.
            val data = trustedDeviceViewModel.loadData(
                deviceId,
                "com.jalletia.one.marinaone",
                username
            )
            val resultHandler = MicrosoftLoginResultHandler(
                fragment = this@LoginChoicesFragment,
                username = username,
                accessToken = accessToken,
                pin = tenantId
            )
            // Only observe while a view lifecycle owner exists
            viewLifecycleOwnerLiveData.value?.let { owner ->
                data.observe(owner, resultHandler)
            }
        }
    }

    /**
     * Backing field for binding; it is set in onCreateView.
     */
    private var _binding: FragmentLoginChoicesBinding? = null
    /**
     * Valid only after onCreateView; reading it earlier throws a NullPointerException from the !!.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until the MSAL creation listener fires, and stays null if creation fails, so
     * every use goes through ?.
     */
    var singleAccountApp: ISingleAccountPublicClientApplication? = null
    var currentAccount: IAccount? = null
    var deviceId: String? = null
    val scopes = listOf("user.read", "user.readwrite")

    /**
     * viewModels() scopes each view model to this fragment, so it is cleared when the fragment is
     * destroyed.
     */
    val authViewModel: AuthViewModel by viewModels()
    val configViewModel: ConfigViewModel by viewModels()
    val mobileAccessViewModel: MobileAccessViewModel by viewModels()
    val trustedDeviceViewModel: TrustedDeviceViewModel by viewModels()
    val userProfileViewModel: UserProfileViewModel by viewModels()

    @Inject lateinit var dispatchers: DispatcherProvider
    @Inject lateinit var buildConfigWrapper: BuildConfigWrapper
    @Inject lateinit var sharedPreferences: SharedPreferences

    /**
     * KotlinLogging names this logger after the enclosing class.
     */
    val events = KotlinLogging.logger {}

    /** Observes a LiveData through a plain function. */
    class ObserverAdapter<T>(private val function: (T) -> Any?) : Observer<T> {
        /**
         * The function's return value is discarded, so any function that takes T can be adapted.
         */
        override fun onChanged(value: T) {
            function(value)
        }
    }

    companion object {
        /**
         * Deletes children depth first and stops at the first failure, returning false and leaving
         * the rest; for a tree dir/a.txt it deletes a.txt, then dir, and returns true.
         */
        fun deleteRecursively(file: File): Boolean {
            if (file.isDirectory) {
                // If list() returns null the children are skipped and only the directory itself is
                // tried.
                file.list()?.forEach { child ->
                    if (!deleteRecursively(File(file, child))) return false
                }
                return file.delete()
            }
            // A missing path is neither directory nor file, so it returns false without calling
            // delete.
            return file.isFile && file.delete()
        }
    }

    override fun onConfigureBottomBar() {
        getLoginActivity()?.observeConfig()
    }

    override fun onConfigureTitleBar() {
        getLoginActivity()?.setupObservers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation after a configuration change.
        getLoginActivity()?.fetchRegistrationToken(UsernameChangeHandler(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginChoicesBinding.inflate(inflater, container, false)

        binding.buttonLogin.setOnClickListener(ActionClickListener(this))
        binding.buttonMicrosoft.setOnClickListener(ContinueClickListener(this))

        binding.textViewTncPp.apply {
            LinkSpanHelper.linkify(this, getString(StringIds.terms_of_use), true, TermsClickListener(this@LoginChoicesFragment))
            LinkSpanHelper.linkify(this, getString(StringIds.privacy_policy), true, PrivacyClickListener(this@LoginChoicesFragment))
        }

        binding.buttonSignup.setOnClickListener(StartAuthClickListener(this))

        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        binding.buttonLogin.visibility = if (buildConfigWrapper.isLoginButtonEnabled()) View.VISIBLE else View.GONE

        // Returns at once; the client exists only once onCreated runs, possibly after this view is
        // returned.
        PublicClientApplication.createSingleAccountPublicClientApplication(
            requireContext(),
            RawIds.auth_config_single_account,
            object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                override fun onCreated(application: ISingleAccountPublicClientApplication) {
                    singleAccountApp = application
                    singleAccountApp?.getCurrentAccountAsync(AccountLoadCallback(this@LoginChoicesFragment))
                }

                override fun onError(exception: MsalException) {
                    // On failure singleAccountApp stays null, so the sign-out in onDetach does
                    // nothing.
                    events.error(exception, ErrorLogger(2))
                }
            })

        return binding.root
    }

    override fun onDetach() {
        // The no-argument signOut blocks, so it runs on the default dispatcher; this scope is not
        // tied to the fragment, so the sign-out can finish after detach.
        CoroutineScope(dispatchers.defaultDispatcher()).launch {
            try {
                singleAccountApp?.signOut()
            } catch (e: MsalException) {
                // Thrown when no account is signed in (MSAL's no_current_account) or the sign-out fails.
                events.warn(e) { "onDetach: signOut failed" }
            }
        }
        super.onDetach()
    }

    override fun onResume() {
        getLoginActivity()?.setupObservers()
        super.onResume()
    }

    /**
     * The safe cast yields null when detached or hosted by another activity.
     */
    override fun getLoginActivity(): LoginActivity? {
        return activity as? LoginActivity
    }

    /**
     * After the Microsoft sign-out: once this screen is resumed, the local session (stored tokens,
     * cache, view models) is cleared as LogoutTask does.
     */
    fun resetAfterSignOut() {
        // lifecycleScope is cancelled on destroy, so if the screen never resumes, LogoutTask never
        // runs.
        lifecycleScope.launch {
            // Suspends until the lifecycle is at least RESUMED; the empty block exists only for
            // that wait.
            lifecycle.withResumed { }
            LogoutTask(this@LoginChoicesFragment) {
                events.debug { "resetAfterSignOut: local session cleared" }
            }.run()
        }
    }

    fun launchInScope(block: () -> Unit) {
        // The block runs on the main dispatcher, and is cancelled with the fragment's lifecycle if
        // it has not started.
        lifecycleScope.launch(dispatchers.mainDispatcher(), block = {
            block()
        })
    }
}
