/*
 * Runs the sign-up one-time-code screen for the email address passed in the arguments. onCreate
 * reads the address. onCreateView wires the back, resend and pin entry controls to handler
 * objects. onViewCreated shows the address in the label and asks the view model to send a code.
 * Each call to requestOtp resets the entry and info text and observes the new result through
 * OtpResourceObserver for as long as the view lives. setLoading locks the pin and resend controls
 * and shows the progress bar.
 */
package app.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.R
import app.auth.verification.BookingOptionClickListener
import app.auth.verification.MultiClickListener
import account.ui.ResultHandler
import app.databinding.SignUpOtpFragmentBinding
import app.event.cancellation.OtpResourceObserver
import mu.KotlinLogging
import com.jalletia.one.profile.model.LandlordOtpResponse
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.view.activity.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CompletableJob

@AndroidEntryPoint
class OtpFragment : InjectedOtpFragment() {
    val backEvents = KotlinLogging.logger {}

    internal var binding: SignUpOtpFragmentBinding? = null

    lateinit var emailAddress: String

    var otpResponse: LandlordOtpResponse? = null

    override fun getHostActivity(): LoginActivity? = activity as? LoginActivity

    override fun onConfigureBottomBar() {
        hostActivity?.observeConfig()
    }

    override fun onConfigureTitleBar() {
        hostActivity?.setupObservers()
    }

    var timerJob: CompletableJob? = null

    val viewModel: UserProfileViewModel by viewModels()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // A missing argument leaves the address empty rather than failing, and the code is still
        // requested with it.
        emailAddress = arguments?.getString(ARG_EMAIL_ADDRESS) ?: ""

        backEvents.debug { "onCreate: emailAddress = $emailAddress" }
    }

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        binding = SignUpOtpFragmentBinding.inflate(inflater, viewGroup, false)

        binding!!.apply {
            buttonBack.setOnClickListener(BookingOptionClickListener(this@OtpFragment, 2))

            buttonResend.setOnClickListener(MultiClickListener(this@OtpFragment, 2))

            pinEntryOtp.setOnPinEnteredListener(ResultHandler(this@OtpFragment, 1))
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding!!.textViewSignUpLabel.text = getString(R.string.otp_info, emailAddress)

        // This runs on every view creation, so coming back to this screen with a rebuilt view
        // sends another code.
        requestOtp()
    }

    override fun onDestroyView() {
        // Stops any pending timer before the view and its binding go away.
        timerJob?.let { it.cancel() }; timerJob = null
        super.onDestroyView()
    }

    fun setLoading(loading: Boolean) {
        binding!!.apply {
            pinEntryOtp.isEnabled = !loading
            buttonResend.isEnabled = !loading
            progressBarProcessing.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    fun requestOtp() {
        binding!!.pinEntryOtp.clearText()

        binding!!.textViewInfo.setText(null as CharSequence?)

        val otpLiveData = viewModel.sendOtp(emailAddress)
        // Observe only while a view lifecycle owner is available
        viewLifecycleOwnerLiveData.value?.let {
            otpLiveData.observe(
                it,
                Observer(OtpResourceObserver(this, 1))
            )
        }
    }

    companion object {
        const val ARG_EMAIL_ADDRESS = "ARG_EMAIL_ADDRESS"
    }
}
