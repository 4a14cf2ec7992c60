/*
 * Sets up the first sign-up screen: a back button, tappable terms and privacy links in one text
 * view, a help button, and a Next button. Next is enabled only while the email field holds a valid
 * address, and it opens OtpFragment with that address as an argument. On creation it also works
 * out a country code, preferring the mobile network's country over the locale's.
 */
package app.signup

import mu.KotlinLogging
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalletia.one.view.activity.LoginActivity
import databinding.SignUpFragmentBinding
import androidx.core.os.bundleOf
import app.R
import app.di3.StringIds
import app.ui.callbacks.DocumentDialog
import java.util.Date
import app.ui.LinkClickableSpan.LinkSpanHelper
import app.ui.addTextListener
import java.util.Locale

/**
 * SignUpFragment to show components and PrivacyPolicy/Terms & Conditions for sign up.
 */
class SignUpFragment : InjectedDialogFragment() {

    companion object {
        /**
         * Index of the first, preferred entry in the configuration's locale list.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * KLogger used for the country lookup messages in onCreate.
     */
    val lazyViewModel: mu.KLogger = KotlinLogging.logger {}

    /**
     * Null until onCreateView inflates it; the click and text callbacks read it later.
     */
    var binding: SignUpFragmentBinding? = null

    override fun getLoginActivity(): LoginActivity? = activity as? LoginActivity

    override fun onConfigureBottomBar() {
        loginActivity?.configureBottomBar()
    }

    override fun onConfigureTitleBar() {
        loginActivity?.configureTitleBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val logger = lazyViewModel
        val localeCountry =
                context.resources.configuration.locales
                        .get(DEFAULT_INDEX)
                        .country
        logger.debug { "Locale country: $localeCountry" }
        // The locale country is the fallback. With locale country "FR" and network country "us",
        // country ends as "US".
        var country = localeCountry

        val hasTelephony = context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
        logger.debug { "Has telephony feature: $hasTelephony" }

        if (hasTelephony) {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            logger.debug { "Telephony manager: $tm" }

            val networkCountry = tm?.networkCountryIso
            // A null or empty network country also keeps the locale value.
            if (!networkCountry.isNullOrEmpty()) {
                country = networkCountry.uppercase(Locale.ROOT)
            } else {
                logger.warn { "Network country is not available" }
            }
        } else {
            logger.warn { "Device has no telephony feature" }
        }

        val resolvedCountry = country
        logger.debug { "Country: $resolvedCountry" }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = SignUpFragmentBinding.inflate(inflater, container, false)

        // Back goes through the activity's back dispatcher, so it behaves like the system back.
        binding!!.buttonBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // Both links are spans in the same text view, each found by its label text.
        LinkSpanHelper.linkify(binding!!.textViewTncPp, getString(R.string.terms_of_use), true) {
            // The terms open in the in-app document viewer, as the privacy policy does.
            val url = getString(StringIds.url_terms, Date().time)
            // The terms URL gets the current time in milliseconds as a format argument, computed
            // on each tap.
            loginActivity?.addFragment(DocumentDialog.newInstance(url, getString(StringIds.title_terms)), true, false)
        }
        LinkSpanHelper.linkify(binding!!.textViewTncPp, getString(R.string.privacy_policy), true, PrivacyPolicyClickListener(this))
        // Next sends the e-mail address on to the one-time code step.
        binding!!.buttonNext.setOnClickListener {
            val otpFragment = OtpFragment().apply {
                // The address is read at tap time, and Next is only enabled while this text
                // matches the email pattern.
                arguments = bundleOf(OtpFragment.ARG_EMAIL_ADDRESS to this@SignUpFragment.binding!!.textInputEditEmailAddress.text.toString())
            }
            loginActivity?.addFragment(otpFragment, true, false)
        }
        binding!!.buttonNeedHelp.setOnClickListener(SupportUrlClickListener(this))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Next starts disabled, and only the text listener below enables it, after a change that
        // matches Android's email pattern.
        binding!!.buttonNext.isEnabled = false
        binding!!.textInputEditEmailAddress.addTextListener {
            binding?.buttonNext?.isEnabled = Patterns.EMAIL_ADDRESS.matcher(it).matches()
        }
    }

    override fun onResume() {
        super.onResume()
        // The title and bottom bars are configured again on every resume, not only through the
        // onConfigure callbacks.
        loginActivity?.configureTitleBar()
        loginActivity?.configureBottomBar()
    }
}
