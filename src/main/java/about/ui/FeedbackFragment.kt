package about.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.adapters.SystemDataAdapter
import app.booking.ResourceStatusHandler2
import app.di3.LayoutIds
import app.splash.ContentActivity
import com.jalletia.one.common.model.SystemData
import coil.load
import coil.request.CachePolicy
import com.jalletia.common.model.Status
import com.jalletia.one.feedback.viewmodel.FeedbackViewModel
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.viewxt.registerWithLambda
import com.jalletia.one.viewxt.registerWithLambdaAlt
import app.databinding.FeedbackFormViews
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mu.KLogger
import mu.KotlinLogging
import app.di3.DrawableResources
import app.di3.StringIds
import app.ui.CaptureImageContract
import app.splash.SplashPermissionHandler
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.bindValidator
import java.io.File

class FeedbackFragment : HiltFragmentBaseAlt() {

    @JvmField
    val uploadQueue: KLogger = KotlinLogging.logger {}
    var binding: FeedbackFormViews? = null
    // The photo sent with the feedback; set once a picked or taken photo has been cropped.
    @JvmField
    var photoFile: File? = null

    private val viewModel: FeedbackViewModel by viewModels()

    // Crops the picked or taken image; the cropped image becomes the photo to send
    @JvmField
    val cropImageLauncher =
        registerWithLambdaAlt { uri -> ImageSelectedHandler(this).invoke(uri) }

    // Picks an image from the gallery, then crops it
    private val takePhotoLauncher: ActivityResultLauncher<Void?> =
        registerWithLambda { uri -> ImageUriResultHandler(this).invoke(uri) }

    // Takes a photo into the camera's temporary Uri, then crops it
    val pickImageLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(CaptureImageContract()) { uri -> ImageUriResultHandler(this).invoke(uri) }

    // Asks for the camera permission; when granted the camera opens
    @JvmField
    val documentLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            SplashPermissionHandler(this, 1).invoke(result)
        }

    // Submit is enabled only when the details are valid and a type is selected
    fun updateSubmitButton() {
        // This throws if called after the view is gone; the spinner listener and the validator
        // callback must only fire while the view exists.
        val form = binding!!
        // The tag holds the validator's last result; before the validator first reports, the tag
        // is not a Boolean and details count as invalid.
        val detailsValid = form.textInputEditDetails.tag as? Boolean ?: false
        // Position 0 counts as no type chosen, so only positions 1 and up enable Submit.
        val typeSelected = form.spinnerType.selectedItemPosition > 0
        // setProgressVisible enables or disables the title bar's Submit button.
        getMainActivity()?.setProgressVisible(detailsValid && typeSelected)
    }

    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    override fun onConfigureBottomBar() {
        getMainActivity()?.configureBottomBar()
    }

    override fun onConfigureTitleBar() {
        getMainActivity()?.apply {
            refreshState()
            setSubtitle(null)
            setDrawableAsync(null)
            setTextAsync(getString(StringIds.cancel))
            runWithRetry { openScreen(null) }
            setDrawableSync(null)
            setTextSync(getString(StringIds.submit))
            checkConnectionThen {
                // The binding is read when the action is clicked, so a view must exist at that
                // time or this throws.
                val form = this@FeedbackFragment.binding!!
                viewModel.submitFeedback(
                    form.spinnerType.selectedItemPosition,
                    form.textInputEditDetails.text?.toString().orEmpty(),
                    photoFile
                )
            }
            // Submit starts off until the details and the type pass the checks.
            setProgressVisible(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FeedbackFormViews.inflate(inflater, container, false)
        return binding!!.root
    }

    /* -------------------------- Lifecycle -------------------------- */
    override fun onResume() {
        super.onResume()
        // This recomputes the Submit state on return, since the title bar setup turns it off.
        updateSubmitButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val form = binding!!

        // Validator: the result is kept in the field's tag and read by updateSubmitButton()
        form.textInputEditDetails.bindValidator(getString(StringIds.error_blank_details)) { text ->
            val isValid = text.isNotBlank()
            form.textInputEditDetails.tag = isValid
            updateSubmitButton()
            isValid
        }

        // Keep Submit state in sync with the spinner selection
        form.spinnerType.onItemSelectedListener = SpinnerSelectionListener(this)

        // Upload actions
        binding!!.apply {
            textViewGallery.setOnClickListener {
                takePhotoLauncher.launch(null)
            }

            textViewCamera.setOnClickListener(CameraPermissionClickListener(this@FeedbackFragment))

            imageViewRemove.setOnClickListener(ClearClickListener(this@FeedbackFragment))
        }

        val systemData = viewModel.systemDataUi
        // Observe only while a view lifecycle owner exists
        viewLifecycleOwnerLiveData.value?.let { owner ->
            // The type spinner lists the categories after its "choose" row
            viewModel.categories.observe(owner) { resource ->
                resource.data?.let { list ->
                    form.spinnerType.adapter = SystemDataAdapter(requireContext(), LayoutIds.system_data_spinner_view,
                        (listOf(SystemData(label = getString(StringIds.hint_feedback_type))) + list).toTypedArray())
                }
            }
            systemData.observe(owner, ResourceStatusHandler2(this, 2))
            systemData.observe(owner) { resource ->
                when (resource.status) {
                    // While the request is loading, Submit stays off so the same feedback cannot
                    // be sent twice.
                    Status.LOADING -> getMainActivity()?.setProgressVisible(false)
                    // This runs in the fragment's lifecycle scope, so the delayed close is
                    // cancelled only when the fragment itself is destroyed.
                    Status.SUCCESS -> lifecycleScope.launch {
                        // The screen stays open for 2000 ms after a successful submit before
                        // leaving.
                        delay(2000L)
                        getMainActivity()?.openScreen(null)
                    }
                    // After an error or connection failure, Submit is re-enabled from the current
                    // form state so the user can retry.
                    Status.ERROR, Status.CONNECTION_FAILURE -> updateSubmitButton()
                }
            }
        }

        binding!!.scrollView.isEnabled = true
    }

    // Helper: shows the chosen image in the upload card, or the upload layout when cleared
    fun setPhotoPreview(uri: Uri?) {
        uploadQueue.debug { "Photo preview: $uri" }
        val form = binding!!
        if (uri != null) {
            form.cardViewImage.visibility = View.VISIBLE
            form.layoutUpload.visibility = View.GONE
            form.imageViewUpload.load(uri) {
                placeholder(DrawableResources.ic_default_photo)
                // Memory caching is off, so a new image at the same Uri is reloaded instead of
                // showing a stale one.
                memoryCachePolicy(CachePolicy.DISABLED)
            }
        } else {
            form.cardViewImage.visibility = View.GONE
            form.layoutUpload.visibility = View.VISIBLE
            form.imageViewUpload.setImageDrawable(null)
        }
    }
}
