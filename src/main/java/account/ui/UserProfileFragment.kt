package account.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.dravetor.AppTheme
import app.log.getParcelableCompat
import app.mobileaccess.ui.AccountSelectionCallback
import app.mobileaccess.ui.ModeDispatchFunction
import app.mobileaccess.ui.ModeResultFunction
import app.ui.PickOrCaptureImageContract
import app.ui.ResultCallbackAdapter
import mu.KLogger
import mu.KotlinLogging
import androidx.activity.result.contract.ActivityResultContracts
import com.jalletia.one.profile.model.UserProfile
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.viewxt.registerWithLambda
import com.jalletia.one.viewxt.registerWithLambdaAlt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserProfileFragment : HiltInjectedScreenFragment() {

    lateinit var sharedPreferences: SharedPreferences

    val pendingActions: KLogger = KotlinLogging.logger {}

    /**
     * Launchers are registered at construction, because activity result registration must happen
     * before the fragment is created.
     */
    // Crops the picked or taken image to a square; the cropped image is uploaded.
    @JvmField
    val imagePickerLauncher =
        registerWithLambdaAlt { uri -> UploadAction(this, 0).invoke(uri) }

    // Offers the gallery or the camera; the chosen image goes on to cropping.
    val documentLauncher =
        registerForActivityResult(PickOrCaptureImageContract()) { uri ->
            ResultCallbackAdapter(ImagePickedHandler(this), 0).onActivityResult(uri)
        }
    // Picks from the gallery only, when the camera may not be used.
    val captureLauncher = registerWithLambda { uri -> ModeResultFunction(this, 1).invoke(uri) }
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            PermissionAndLoginObserver(this, 0).invoke(result)
        }

    @JvmField val profileState = mutableStateOf<UserProfile?>(null)
    // The path of the profile picture being shown or just picked.
    val dialogState = mutableStateOf<String?>(null)

    val viewModel: UserProfileViewModel by viewModels()

    @Composable
    fun ScreenContent() {
        AppTheme {
            UserProfileScreen(this@UserProfileFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Profile is null when arguments are missing or hold no parcelable under this key.
        profileState.value = arguments
            ?.getParcelableCompat("ARG_USER_PROFILE", UserProfile::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The composition is disposed only when the view tree's lifecycle is destroyed, so it
        // follows the fragment's view rather than the window attachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ScreenContent()
        }
    }

    override fun onDestroyView() {
        // Disposal is posted before the selected key is cleared and before the superclass tears
        // down the view.
        pendingActions.debug { "onDestroyView: disposing the composition" }
        // Clears the stored key so a later view does not start with a stale selection.
        viewModel.storeSelectedImagePath(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Delay refresh of cached keys
        lifecycleScope.launch {
            // Waits 500 ms after resume before refreshing; the launch is tied to the fragment
            // lifecycle, so it is cancelled if the fragment is destroyed first.
            delay(500)
            viewModel.refreshImagePath()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe the image path (only while a view lifecycle owner exists)
        val imagePathObserver = Observer(AccountSelectionCallback(this, 1))
        // If no view lifecycle owner exists yet, the observer is never attached and image path
        // updates are missed for this view.
        viewLifecycleOwnerLiveData.value?.let {
            viewModel.imagePathLiveData.observe(it, imagePathObserver)
        }

        // Observe the selected image path (only while a view lifecycle owner exists)
        val selectedImagePathObserver = Observer(ModeDispatchFunction(this, 1))
        // Same rule as the image path: without a view lifecycle owner nothing is observed.
        viewLifecycleOwnerLiveData.value?.let {
            viewModel.selectedImagePathLiveData.observe(it, selectedImagePathObserver)
        }
    }

    /**
     * Null when the host is not a MainActivity, so the title and bottom bar setup calls are
     * skipped.
     */
    override fun getMainActivity(): MainActivity? = activity as? MainActivity
    override fun onConfigureTitleBar() {
        getMainActivity()?.setupObservers()
    }

    override fun onConfigureBottomBar() {
        getMainActivity()?.observeConfig()
    }

    companion object {
        /** The profile edit screen for [profile], which the screen shows and edits. */
        fun newInstance(profile: UserProfile?) = UserProfileFragment().apply {
            arguments = bundleOf("ARG_USER_PROFILE" to profile)
        }
    }
}
