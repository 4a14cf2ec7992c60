/*
 * Shows the screen where the user types a device verification code. newInstance puts the user
 * name, the encrypted password and the registration token into the arguments. onCreate builds the
 * security helpers from the hosting LoginActivity and reads those arguments back. onCreateView
 * inflates the layout, checks for each required view and wires the submit button and help text to
 * click listeners. onViewCreated keeps submit disabled until the code field has non-blank text.
 */
package app.login2

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.accountswitch.SecuritySetupController
import app.auth.verification.DialogClickListener
import app.auth.verification.MultiActionFunction
import app.auth.verification.VerificationClickListener
import app.config.BuildConfigWrapper
import app.core.CipherManager
import app.databinding.VerificationCodeBinding
import app.di3.R
import mu.KLogger
import mu.KotlinLogging
import app.log.SecureJson
import app.splash.ResultCallback
import app.ui.addTextListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.trusteddevice.viewmodel.TrustedDeviceViewModel
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.one.view.utils.SecurityGuardManager
import javax.inject.Inject

class VerifyTrustedDeviceFragment : AccountHiltFragment() {
    /**
     * Passed to the security setup controller built in onCreate.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * onCreate needs this and buildConfigWrapper to build securityGuardManager, so both must be
     * injected before onCreate runs.
     */
    @Inject
    lateinit var cryptographyManager: CipherManager
    @Inject
    lateinit var buildConfigWrapper: BuildConfigWrapper

    /**
     * Stays null until onCreateView finds every required view. onViewCreated and its text listener
     * read it with !!, so they depend on onCreateView having returned first.
     */
    var binding: VerificationCodeBinding? = null
    lateinit var securityGuardManager: SecurityGuardManager
    /**
     * viewModels() returns a Lazy, so each view model scoped to this fragment is created only on
     * its first value read.
     */
    val authViewModelProvider: Lazy<AuthViewModel> = viewModels()
    val trustedDeviceViewModelProvider: Lazy<TrustedDeviceViewModel> = viewModels()

    /**
     * Assigned in onCreate from the arguments; reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var username: String
    lateinit var encryptedPassword: String
    lateinit var registrationToken: String
    lateinit var presenter: SecuritySetupController
    /**
     * Logger of this screen's events.
     */
    val events: KLogger = KotlinLogging.logger {}

    /**
     * Returns null when the fragment is detached or hosted by another activity. Most callers use
     * ?. but onCreate asserts the result with !!.
     */
    override fun getLoginActivity(): LoginActivity? {
        val activity = activity
        return if (activity is LoginActivity) activity else null
    }

    override fun onConfigureBottomBar() {
        getLoginActivity()?.observeConfig()
    }

    /**
     * The left button reads Back and forwards to the back-press dispatcher; the right side is
     * cleared.
     */
    override fun onConfigureTitleBar() {
        getLoginActivity()?.apply {
            refreshState()
            setSubtitle(null)
            setDrawableAsync(null)
            setTextAsync(resources.getText(R.string.back))
            // Inside apply, this.binding is the activity's binding, not this fragment's binding
            // field.
            this.binding.buttonTitleBarLeft.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }

            // No right-hand action or menu on this screen
            setDrawableSync(null)
            setTextSync(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws NullPointerException if no LoginActivity hosts the fragment at creation.
        securityGuardManager = SecurityGuardManager(getLoginActivity()!!, cryptographyManager, buildConfigWrapper)

        presenter = SecuritySetupController(
            this@VerifyTrustedDeviceFragment,
            getLoginActivity()!!,
            sharedPreferences,
            securityGuardManager,
            { MultiActionFunction(this, 4).invoke() },
            ResultCallback(this, 1)
        )

        // Only the password argument arrives encrypted; it stays so until the code is accepted.
        // Missing arguments leave empty strings rather than unset lateinits, so later reads never
        // throw.
        username = arguments?.getString("ARG_USERNAME") ?: ""
        encryptedPassword = arguments?.getString("ARG_PWD") ?: ""
        registrationToken = arguments?.getString("ARG_REGISTRATION_TOKEN") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.verify_trusted_device_fragment, container, false)

        // Each required view is looked up in turn; the id of the first missing one is reported
        var viewId = R.id.buttonSubmit
        val btnVerify: Button? = rootView.findViewById(viewId)
        if (btnVerify != null) {
            // This cast requires the layout root to be a NestedScrollView; any other root throws
            // ClassCastException.
            val scrollView = rootView as NestedScrollView
            viewId = R.id.imageViewLoginLogo
            val imgLogo: ImageView? = rootView.findViewById(viewId)
            if (imgLogo != null) {
                viewId = R.id.textInputEditVerificationCode
                val txtVerificationCode: TextInputEditText? = rootView.findViewById(viewId)
                if (txtVerificationCode != null) {
                    viewId = R.id.textInputLayoutVerificationCode
                    val textInputLayoutVerificationCode: TextInputLayout? = rootView.findViewById(viewId)
                    if (textInputLayoutVerificationCode != null) {
                        viewId = R.id.textViewInfo
                        val txtInfo: TextView? = rootView.findViewById(viewId)
                        if (txtInfo != null) {
                            viewId = R.id.textViewNeedHelp
                            val txtRemark: TextView? = rootView.findViewById(viewId)
                            if (txtRemark != null) {
                                viewId = R.id.textViewVerificationCodeLabel
                                val txtVerificationCodeLabel: TextView? = rootView.findViewById(viewId)
                                if (txtVerificationCodeLabel != null) {
                                    // The logo, info text and label are only checked for presence.
                                    // The binding keeps just the scroll view, button, code field,
                                    // its layout and the help text.
                                    binding = VerificationCodeBinding(scrollView, btnVerify, txtVerificationCode, textInputLayoutVerificationCode, txtRemark)

                                    btnVerify.setOnClickListener(VerificationClickListener(this, 1))
                                    txtRemark.setOnClickListener(DialogClickListener(this, 1))

                                    return rootView
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returns null, with viewId still holding that view's id. For
        // example, a missing code field makes the message name textInputEditVerificationCode.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Submit starts disabled whatever the field holds. Afterwards, a field of only spaces
        // keeps it disabled and "1" enables it.
        binding!!.buttonSubmit.isEnabled = false
        binding!!.textInputEditVerificationCode.addTextListener {
            binding!!.buttonSubmit.isEnabled = !it.isNullOrBlank()
        }

    }

    /** Observes a LiveData through a plain function. */
    class ObserverFunctionAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
        /**
         * Passes every emitted value straight to the function, including null when T is nullable.
         */
        override fun onChanged(value: T) {
            function(value)
        }
    }

    companion object {
        /**
         * The screen for the user whose sign-in asked for a device code; the password travels
         * encrypted, as onCreate and LoginStatusObserver read it.
         */
        fun newInstance(username: String, password: String, registrationToken: String?): VerifyTrustedDeviceFragment {
            // Only the password is encrypted. A null registration token is stored as null, and
            // onCreate reads it back as an empty string.
            return VerifyTrustedDeviceFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_USERNAME", username)
                    putString("ARG_PWD", SecureJson.encryptString(password))
                    putString("ARG_REGISTRATION_TOKEN", registrationToken)
                }
            }
        }
    }
}
