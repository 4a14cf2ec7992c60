package account.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.booking.ui.ConfirmationDialog
import app.booking.ui.dialogStyle
import app.di3.R
import app.dravetor.AppTheme
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.view.activity.MainActivity
import compat.ContextDrawables
import mu.KLogger
import mu.KotlinLogging
import kotlinx.coroutines.launch
import platform.CompositionStrategy
import res.stringResource

class AccountFragment : HiltInjectedBaseFragment() {

    lateinit var sharedPreferences: SharedPreferences

    val eventChannel: KLogger = KotlinLogging.logger {}
    val pendingState = mutableStateOf<PendingOperation?>(null)
    val fullNameState = mutableStateOf<String?>(null)
    val emailState = mutableStateOf<String?>(null)
    val mobileNumberState = mutableStateOf<String?>(null)
    val errorState = mutableStateOf<Throwable?>(null)
    val selectedIndex = mutableIntStateOf(0)
    val loadingState = mutableStateOf<QrLoadState?>(null)

    val authViewModel: AuthViewModel by viewModels()
    val configViewModel: ConfigViewModel by viewModels()
    val userProfileViewModel: UserProfileViewModel by viewModels()

    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    override fun onConfigureBottomBar() {
        mainActivity?.observeConfig()
    }

    override fun onConfigureTitleBar() {
        mainActivity?.apply {
            refreshState()
            setSubtitle(getString(R.string.my_account))
            setDrawableAsync(ContextDrawables.getDrawable(this, R.drawable.ic_topbar_system_chevron_left))
            setMoreAction(null)
            observeViewModel()
            runWithRetry(TitleBarAction(this, 0))
            setDrawableSync(null)
            setMoreActionCustomIcon(null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Dispose the composition when the view tree's lifecycle is destroyed, not when the
            // view detaches, so state survives the view being detached and reattached while the
            // fragment keeps its view.
            setViewCompositionStrategy(CompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { Content() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val profileLiveData = userProfileViewModel.profileLiveData
        val observer = Observer(ProfileObserver(this, 0))
        // The view lifecycle owner is read from its LiveData; if it is null, no observer is
        // attached and profile updates are not shown.
        viewLifecycleOwnerLiveData.value?.let { profileLiveData.observe(it, observer) }
        // The fetch starts after the observer is attached, so its result reaches the observer
        // rather than being missed.
        userProfileViewModel.loadUserProfile()
        // Show the stored profile right away, if there is one
        val profile = userProfileViewModel.repository.getUserProfile()
        // With no cached profile the name, email and mobile states stay null until the fetch
        // delivers.
        if (profile != null) {
            fullNameState.value = profile.fullName
            mobileNumberState.value = profile.mobileNumber
            emailState.value = profile.emailAddress
            // Further details load in lifecycleScope, so the work is cancelled when the fragment
            // is destroyed, not when only its view goes.
            lifecycleScope.launch { loadProfileDetails(this@AccountFragment) }
        }
        observeUserConfig()
    }

    fun observeUserConfig() {
        // The config is looked up for the signed-in user id from the auth repository.
        val configLiveData = configViewModel.getConfig(authViewModel.repository.getUserId())
        val observer = Observer(ConfigObserver(this, 0))
        // Same rule as the profile observer: nothing is observed if the view lifecycle owner is
        // not yet set.
        viewLifecycleOwnerLiveData.value?.let { configLiveData.observe(it, observer) }
    }

    @Composable
    fun Content() {
        AppTheme(null, false) {
            AccountScreen(this@AccountFragment)
        }
    }

    @Composable
    fun showConfirmDialog(
        show: Boolean,
        onConfirm: () -> Unit,
    ) {
        if (show) {
            val yes = stringResource(R.string.yes)
            val style = dialogStyle()
            val no = stringResource(R.string.no)
            // Keyed on the fragment, so a changed onConfirm is not picked up while this handler is
            // remembered.
            val onResult = remember(this) { ConfirmActionHandler(this, onConfirm) }
            ConfirmationDialog(
                onResult, null, AccountDialogContent.confirmTitle, yes, style, null, no,
                null, null, null, null, null, null, AccountDialogContent.confirmText,
            )
        }
    }

    @Composable
    fun showDeleteAccountDialog(
        show: Boolean,
        onConfirm: () -> Unit,
    ) {
        if (show) {
            val yes = stringResource(R.string.yes)
            val style = dialogStyle()
            val no = stringResource(R.string.no)
            // Keyed on the fragment, so a changed onConfirm is not picked up while this handler is
            // remembered.
            val onResult = remember(this) { AlertActionHandler(this, onConfirm) }
            ConfirmationDialog(
                onResult, null, AccountDialogContent.deleteTitle, yes, style, null, no,
                null, null, null, null, null, null, AccountDialogContent.deleteText,
            )
        }
    }
}
