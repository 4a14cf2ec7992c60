/*
 * Shows a bottom sheet with close, one-time, recurring and QR-scan actions. The advanced-booking
 * group appears only when the config allows it. Scan results go to QrScannerResultCallback.
 * fetchGalderixInfo dismisses the sheet, shows progress on the activity and observes the view
 * model's lookup through GalderixInfoResultHandler.
 */
package app.auth.verification

import mu.KotlinLogging
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.CoordinatorGroupBinding
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.galderix.viewmodel.GalderixViewModel
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.viewxt.registerBarcodeScanner

class QuickGalderixBookingFragment : BaseHiltBottomSheet(2) {
    lateinit var binding: CoordinatorGroupBinding
    private val configViewModel: ConfigViewModel by viewModels()
    /**
     * Using activity scope shares this view model with the activity and other fragments, so its
     * state outlives this sheet.
     */
    val galderixViewModel: GalderixViewModel by activityViewModels()
    val eventChannel = KotlinLogging.logger {}
    @JvmField
    val optionsLauncher = registerBarcodeScanner { QrScannerResultCallback(this).invoke(it) }

    val mainActivity
        get() = activity as? MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CoordinatorGroupBinding.inflate(inflater, container, false)
        binding.buttonClose.setOnClickListener(VerificationClickListener(this, 0))
        binding.buttonOneTime.setOnClickListener(OpenBookingClickListener(this))
        binding.buttonRecurring.setOnClickListener(OpenRecurringClickListener(this))
        binding.buttonQuick.setOnClickListener(ScanQrClickListener(this,0))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.groupAdvancedBooking.visibility =
            if (configViewModel.repository.getInitialization().allowGalderixAdvanceBooking == true)
                View.VISIBLE
            else
                View.GONE
    }

    suspend fun fetchGalderixInfo(galderixKey: String) {
        eventChannel.debug { galderixKey }
        // The sheet is dismissed first. Inside run, the observer's owner is MainActivity, so
        // results still arrive after this sheet is gone.
        dismiss()
        mainActivity?.run {
            showProgress()
            galderixViewModel.fetchGalderixDetail(galderixKey)
                .observe(this, GalderixInfoResultHandler(this,this@QuickGalderixBookingFragment))
        }
    }
}
