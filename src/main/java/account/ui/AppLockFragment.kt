/*
 * Shows a settings screen with one switch that turns the app lock on or off, hosted inside
 * MainActivity. onCreate builds the security guard manager and the setup controller from the host
 * activity and injected objects. onCreateView inflates the layout and fills the binding.
 * onViewCreated then picks the switch and description texts by the device's security type, sets
 * the switch from the stored login type and attaches the click listener. The view setup reads
 * securityGuardManager and the binding, so onCreate and onCreateView must both have run first.
 */
package account.ui

import androidx.appcompat.content.res.AppCompatResources
import mu.KotlinLogging
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import app.config.BuildConfigWrapper
import app.core.CipherManager
import app.databinding.SwitchBinding
import app.logging2.SessionPrefs
import app.mobileaccess.TryScanLogSupplier
import app.splash.AuthFlowCallback
import app.splash.ContentActivity
import app.splash.LazyMessageSupplier
import app.accountswitch.SecuritySetupController
import app.ui.SetupLogSupplier
import app.ui.ViewHolderLogSupplier
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jalletia.one.R
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.utils.LoginType
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.view.utils.SecurityGuardManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AppLockFragment : HiltInjectedFragment() {
    /**
     * Null until onCreateView fills it; onViewCreated reads it with !!, so using it before the
     * view exists throws.
     */
    var binding: SwitchBinding? = null
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var cryptographyManager: CipherManager
    @Inject
    lateinit var buildConfigWrapper: BuildConfigWrapper
    /**
     * Not injected: onCreate assigns it, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var securityGuardManager: SecurityGuardManager
    /**
     * Built in onCreate from this fragment, the host activity, the preferences, the guard manager,
     * a debug-log supplier and an AuthFlowCallback of kind 2.
     */
    lateinit var presenter: SecuritySetupController
    /**
     * A logger despite its name; callers pass message suppliers to debug so the text is built only
     * when debug logging is on.
     */
    val pendingActions: mu.KLogger = KotlinLogging.logger {}
    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment does.
     */
    private val authViewModel: AuthViewModel by viewModels()

    /**
     * Returns null when the host is not a MainActivity; the bar hooks then do nothing, but
     * onCreate's !! would throw.
     */
    override fun getMainActivity(): MainActivity? {
        return activity as? MainActivity
    }

    override fun onConfigureBottomBar() {
        val activity: MainActivity? = getMainActivity()
        if (activity != null) {
            activity.observeConfig()
        }
    }

    override fun onConfigureTitleBar() {
        val activity: MainActivity? = getMainActivity()
        if (activity != null) {
            activity.refreshState()
            activity.setSubtitle(activity.getResources().getText(R.string.app_lock))
            // The chevron is given only through the async drawable setter, while the sync drawable
            // and both text setters receive null.
            val backIcon = AppCompatResources.getDrawable(
                activity,
                R.drawable.ic_topbar_system_chevron_left
            )
            (activity as? ContentActivity)?.setDrawableAsync(backIcon)
            (activity as? ContentActivity)?.setTextAsync(null as CharSequence?)
            activity.observeViewModel()
            // Leaving the screen reloads the profile (LazyMessageSupplier kind 1), then goes back
            // as the bar's back button does by default.
            (activity as? ContentActivity)?.runWithRetry {
                LazyMessageSupplier(activity, 1).invoke()
                activity.onBackPressedDispatcher.onBackPressed()
            }
            (activity as? ContentActivity)?.setDrawableSync(null)
            (activity as? ContentActivity)?.setTextSync(null as CharSequence?)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needs the host MainActivity at creation time; the !! throws NullPointerException if the
        // fragment sits in another activity.
        securityGuardManager = SecurityGuardManager(
            getMainActivity()!!,
            cryptographyManager,
            buildConfigWrapper
        )
        presenter = SecuritySetupController(
            this,
            getMainActivity()!!,
            sharedPreferences,
            securityGuardManager, { TryScanLogSupplier(3).invoke() }, AuthFlowCallback(
                this,
                2
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the root is cast to NestedScrollView, so a
        // layout with another root type throws ClassCastException.
        val rootView: View = inflater.inflate(R.layout.app_lock_fragment, container, false)
        val scrollView = rootView as NestedScrollView

        // Find views using findViewById
        val switchView = rootView.findViewById<SwitchMaterial?>(R.id.switchAppLock)
        // A missing view fails at once, naming the resource ID in the message instead of failing
        // later on first use.
        if (switchView == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.switchAppLock)}")
        }

        val descriptionText = rootView.findViewById<TextView?>(R.id.textViewInfo)
        if (descriptionText == null) {
            throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.textViewInfo)}")
        }

        binding = SwitchBinding(scrollView, switchView, descriptionText)

        return scrollView
    }

    /** The signed-in account's user name and password, stored at sign-in, which the lock keeps. */
    fun storedLogin(): Pair<String?, String?> = authViewModel.getUsername() to authViewModel.repository.getDeviceName()

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The security type drives only the texts here; the switch state comes from the stored
        // login type below.
        val securityType = securityGuardManager.determineSecurityType()
        pendingActions.debug(ViewHolderLogSupplier(securityType, 1))

        // Both biometric types, including BIOMETRIC_NOT_ENROLLED, show the biometric texts; every
        // other type falls to the keyguard texts.
        val texts = when (securityType) {
            SecurityGuardManager.SecurityType.BIOMETRIC_ENABLED, SecurityGuardManager.SecurityType.BIOMETRIC_NOT_ENROLLED -> Pair(
                R.string.enable_biometrics,
                R.string.enable_biometrics_info
            )

            else -> Pair(
                R.string.enable_keyguard,
                R.string.enable_keyguard_info
            )
        }

        val switchTextResId = texts.first
        val descriptionTextResId = texts.second

        val loginType = SessionPrefs.getLoginType(sharedPreferences)
        pendingActions.debug(SetupLogSupplier(loginType, 3))

        binding!!.switchView.setText(getString(switchTextResId))
        // Checked only for BIOMETRICS or KEYGUARD; any other stored login type leaves the switch
        // off.
        binding!!.switchView.setChecked(loginType == LoginType.BIOMETRICS || loginType == LoginType.KEYGUARD)
        binding!!.descriptionText.setText(getString(descriptionTextResId))

        // A click listener rather than a checked-change listener, so the setChecked call above
        // does not trigger it; only user taps do.
        binding!!.switchView.setOnClickListener(AppLockClickListener(this@AppLockFragment))
    }
}
