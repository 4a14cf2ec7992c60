/*
 * Builds the account screen as Compose content and feeds it through snapshot state fields that the
 * fragment fills. When the view is created, it observes the profile image path, copies the stored
 * profile's name, mobile number and email into state, starts the namecard load, and then observes
 * the office-centre configuration. The title bar and bottom bar are configured through the hosting
 * MainActivity, and nothing happens if the host is another activity. Two composable dialogs
 * confirm signing out and withdrawing a pending deletion, and each passes its result to a handler
 * object.
 */
package account.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.booking.ui.AppButtonColors
import app.booking.ui.AppDialog
import app.booking.ui.confirmButtonColors
import app.di3.R
import app.dravetor.AppTheme
import app.theme2.AppColors
import app.ui.PoppedFragmentCallback
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.view.activity.MainActivity
import mu.KLogger
import mu.KotlinLogging
import kotlinx.coroutines.launch

class AccountFragment : HiltInjectedBaseFragment() {

    /**
     * Must be assigned before it is first read, because reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * The kotlin-logging lambda form names the logger after the enclosing class.
     */
    val eventChannel: KLogger = KotlinLogging.logger {}
    // The profile picture shown at the top: the profile view model's image path.
    val pendingState = mutableStateOf<String?>(null)
    /**
     * The three contact fields below are set only in onViewCreated, from the stored profile, and
     * stay null when there is none.
     */
    val fullNameState = mutableStateOf<String?>(null)
    val emailState = mutableStateOf<String?>(null)
    val mobileNumberState = mutableStateOf<String?>(null)
    // The namecard: a QR code of the user's vCard, made by QrCodeLoader.
    val errorState = mutableStateOf<ImageBitmap?>(null)
    // Days between a deletion request and the deletion itself, from the configuration.
    @JvmField val selectedIndex = mutableIntStateOf(0)
    // The day the account is deleted on while a deletion request is pending, else null.
    val loadingState = mutableStateOf<String?>(null)

    /**
     * Each is scoped to this fragment and created lazily on first access.
     */
    val authViewModel: AuthViewModel by viewModels()
    val configViewModel: ConfigViewModel by viewModels()
    val userProfileViewModel: UserProfileViewModel by viewModels()

    /**
     * The safe cast gives null under any other host, so every caller here uses ?. and skips its
     * work in that case.
     */
    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    override fun onConfigureBottomBar() {
        mainActivity?.observeConfig()
    }

    /**
     * Every call in the block runs on the host activity, in this order, and only when
     * getMainActivity is non-null.
     */
    override fun onConfigureTitleBar() {
        mainActivity?.apply {
            refreshState()
            setSubtitle(getString(R.string.my_account))
            setDrawableAsync(AppCompatResources.getDrawable(this, R.drawable.ic_topbar_system_chevron_left))
            setTextAsync(null)
            observeViewModel()
            runWithRetry(PoppedFragmentCallback(this, 0))
            setDrawableSync(null)
            setTextSync(null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The composition is disposed with the fragment's view, not the fragment, so a
            // recreated view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { this@AccountFragment.Content() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val profileLiveData = userProfileViewModel.imagePathLiveData
        // Each emitted path goes to a new StateObserver built for this fragment.
        val observer = Observer<String?> { StateObserver(this, 0).invoke(it) }
        // The observation is bound to the view lifecycle, so it stops when the view is destroyed
        // and a recreated view does not stack a second observer; if no view owner exists yet,
        // nothing is observed.
        viewLifecycleOwnerLiveData.value?.let { profileLiveData.observe(it, observer) }
        userProfileViewModel.refreshImagePath()
        // Show the stored profile right away, if there is one
        val profile = userProfileViewModel.repository.getUserProfile()
        // With no stored profile, the contact states stay null and no namecard is loaded.
        if (profile != null) {
            fullNameState.value = profile.fullName
            mobileNumberState.value = profile.mobileNumber
            emailState.value = profile.emailAddress
            // The namecard loads in lifecycleScope, so the work is cancelled when the fragment
            // is destroyed, not when only its view goes.
            lifecycleScope.launch { QrCodeLoader(this@AccountFragment).load() }
        }
        // The configuration is observed whether or not a profile was found.
        observeUserConfig()
    }

    fun observeUserConfig() {
        // The configuration of the signed-in user's office centre holds the deletion rules.
        val configLiveData = configViewModel.initialize(authViewModel.getOfficeCentreId())
        // Every emitted value is treated as a Resource and passed to a new ResourceResultHandler.
        val observer = Observer<Any?> { ResourceResultHandler(this, 0).invoke(it as com.jalletia.common.model.Resource<*>) }
        viewLifecycleOwnerLiveData.value?.let { configLiveData.observe(it, observer) }
    }

    @Composable
    fun Content() {
        AppTheme {
            AccountScreen(this@AccountFragment)
        }
    }

    /** Asks before signing out; yes signs out through DeleteAccountActionHandler. */
    @Composable
    fun showConfirmDialog(
        show: Boolean,
        onConfirm: () -> Unit,
    ) {
        // When show is false, nothing is composed, so the dialog disappears on the next
        // recomposition.
        if (show) {
            // The handler is remembered with the fragment as its key, so recompositions reuse it.
            val onResult = remember(this) { DeleteAccountActionHandler(this, onConfirm) }
            AppDialog(
                confirmText = stringResource(R.string.logout_positive),
                confirmColors = confirmButtonColors(),
                cancelText = stringResource(R.string.logout_negative),
                buttonColors = AppButtonColors(AppColors.primary, Color.Black),
                onResult = onResult,
                header = ComposableLambdas.logoutTitleComposable,
                content = ComposableLambdas.logoutMessageComposable,
            )
        }
    }

    /** Asks before withdrawing a pending deletion; yes cancels it through AlertActionHandler. */
    @Composable
    fun showDeleteAccountDialog(
        show: Boolean,
        onConfirm: () -> Unit,
    ) {
        if (show) {
            // This is the same pattern as the sign-out dialog: one remembered handler per fragment
            // key.
            val onResult = remember(this) { AlertActionHandler(this, onConfirm) }
            AppDialog(
                confirmText = stringResource(R.string.yes),
                confirmColors = confirmButtonColors(),
                cancelText = stringResource(R.string.no),
                buttonColors = AppButtonColors(AppColors.primary, Color.Black),
                onResult = onResult,
                header = ComposableLambdas.cancelDeletionComposable,
                content = ComposableLambdas.cancelDeletionMessageComposable,
            )
        }
    }
}
