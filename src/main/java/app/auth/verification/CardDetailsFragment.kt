/*
 * A bottom sheet that shows access details for the device, filled from several sources once its
 * view exists. The dialog gets a SheetExpandListener when it is shown, and the close and
 * learn-more buttons get listeners that hold this fragment. In onViewCreated, LoadEndpointInfo
 * runs off the main thread and is handed a local LiveData that ResourceConsumer observes, and
 * KeyTextBinder observes the view model's access keys. Two stored preference strings fill the
 * install date and time views, and the view model's session supplies the SDK label.
 */
package app.auth.verification

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.keys.LoadEndpointInfo
import com.jalletia.common.model.Resource
import app.R
import com.jalletia.one.mobileaccess.viewmodel.MobileAccessViewModel
import app.databinding.CardDetailsBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CardDetailsFragment : BaseHiltBottomSheet(1) {

    /**
     * Set in onCreateView and dereferenced with !! later, so every use assumes onCreateView has
     * already run.
     */
    var binding: CardDetailsBinding? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * The owner is this fragment, so the view model is kept in this fragment's own store and not
     * shared with the activity.
     */
    private val viewModel: MobileAccessViewModel by viewModels(ownerProducer = { this })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.setOnShowListener(SheetExpandListener(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardDetailsBinding.inflate(inflater, container, false).also { view ->
            view.textViewClose.setOnClickListener(CloseClickListener(this))
            view.learnMoreButton.setOnClickListener(LearnMoreClickListener(this))
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val endpointInfo = MutableLiveData<Resource<String>>()
        val ioDispatcher = Dispatchers.IO
        // This runs in the view model's scope rather than the view lifecycle, so the load
        // continues if the view is destroyed and stops only when the view model is cleared.
        viewModel.viewModelScope.launch(ioDispatcher) {
            LoadEndpointInfo(endpointInfo, viewModel).invoke()
        }
        // Observers are only attached while a view lifecycle owner is available.
        viewLifecycleOwnerLiveData.value?.let {
            endpointInfo.observe(it, ResourceConsumer(this, 0))
        }
        val accessKeys = viewModel.getAccessKeys()
        viewLifecycleOwnerLiveData.value?.let {
            accessKeys.observe(it, KeyTextBinder(this))
        }

        // Resolved before the coroutine starts, so the fallback text is read once and captured for
        // both preference reads.
        val notAvailable = getString(R.string.not_available)
        // The two reads run one after the other on the IO dispatcher, and each text is set back on
        // the main thread; a missing key yields null and shows the fallback.
        lifecycleScope.launch {
            binding!!.installDateView.text = withContext(Dispatchers.IO) {
                sharedPreferences.getString(
                    "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRklSU1RfUlVOX0RBVEU",
                    null
                ) ?: notAvailable
            }
            binding!!.installTimeView.text = withContext(Dispatchers.IO) {
                sharedPreferences.getString(
                    "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRklSU1RfUlVOX1RJTUU",
                    null
                ) ?: notAvailable
            }
        }
        // A null session still produces text, because the template prints "SDK null".
        binding!!.sdkVersionView.text = "SDK ${viewModel.session?.origoVersion}"
    }
}
