/*
 * The reset-password screen shown inside LoginActivity. onCreateView inflates the binding and
 * wires the submit button and help link to listeners built with mode 1. onViewCreated then
 * disables submit and passes each username edit to StateObserver. Title-bar setup clears the
 * subtitle and drawables, shows a back label, and sends the left button to the activity's back
 * dispatcher. Reset results reach onResetPasswordResult, which hands them to ResourceHandler. The
 * binding is read with !!, so these methods must run only between onCreateView and the binding
 * being cleared.
 */
package app.login2

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.auth.verification.BookingOptionClickListener
import app.auth.verification.MultiClickListener
import app.databinding.ResetPasswordFragmentBinding
import app.di3.R
import mu.KLogger
import mu.KotlinLogging
import app.mobileaccess.ui.TutorialLog
import app.ui.addTextListener
import account.ui.StateObserver
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.common.model.Resource
import app.splash.ResourceHandler

class ResetPasswordFragment : TrustedDeviceHiltFragment() {
    var binding: ResetPasswordFragmentBinding? = null
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Logger of this screen's events.
     */
    val alertHandler: KLogger = KotlinLogging.logger {}
    val viewModel: AuthViewModel by viewModels()

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Returns null when the host is some other activity, and every caller here uses a safe call,
     * so a mismatched host just skips the UI work.
     */
    override fun getLoginActivity(): LoginActivity? = activity as? LoginActivity

    override fun onConfigureBottomBar() {
        loginActivity?.observeConfig()
    }

    override fun onConfigureTitleBar() {
        val a = loginActivity

        // A missing LoginActivity returns from the whole method, so none of the title-bar fields
        // are touched halfway.
        with(a ?: return) {
            refreshState()
            setSubtitle(null)
            setDrawableAsync(null)
            setTextAsync(getString(R.string.back))
            // The left title button acts like the system back press by going through the
            // activity's dispatcher.
            this.binding.buttonTitleBarLeft.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            setDrawableSync(null)
            setTextSync(null)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment; a missing required view throws a NullPointerException
        binding = ResetPasswordFragmentBinding.inflate(inflater, container, false)
        val l = binding!!
        l.buttonSubmit.setOnClickListener(BookingOptionClickListener(this, 1))
        l.textViewNeedHelp.setOnClickListener(MultiClickListener(this, 1))
        val l1 = binding!!
        return l1.root
    }

    /** Shows the outcome of the reset request sent from the submit button. */
    fun onResetPasswordResult(resource: Resource<String>) {
        // A new ResourceHandler with mode 1 is built for each result, so it holds no state between
        // calls.
        ResourceHandler(this, 1).invoke(resource)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val l = binding!!
        // Submit starts disabled on every view creation; only StateObserver reacts to username
        // changes after this.
        l.buttonSubmit.isEnabled = false
        val l1 = binding!!
        val usernameField = l1.textInputEditUsername
        usernameField.addTextListener { StateObserver(this, 1)(it) }
    }
}
