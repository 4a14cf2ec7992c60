/*
 * Shows a dialog form with current, new and confirm password fields and re-checks them as the user
 * types. onCreateView inflates the binding, and onViewCreated attaches text listeners that call
 * validateInputs. The title bar setup wires the cancel and save actions on the hosting
 * MainActivity. validateInputs ends by telling that activity whether the form is complete and
 * valid, so the activity's state relies on it being rerun after every edit.
 */
package account.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.ChangePasswordFormBinding
import app.di3.Resources2
import app.logging.DeferredUiMessage
import app.ui.PoppedFragmentCallback
import app.ui.addTextListener
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.view.activity.MainActivity
import java.util.regex.Pattern

class ChangePasswordFragment : HiltInjectedDialogFragment() {
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Assigned in onCreateView; onViewCreated and validateInputs assert it non-null, so they must
     * run after inflation.
     */
    var binding: ChangePasswordFormBinding? = null
        private set

    val viewModel by viewModels<AuthViewModel>()
    override fun getMainActivity(): MainActivity? = activity as? MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChangePasswordFormBinding.inflate(inflater, container, false)
        binding!!.textInputEditNewPassword.onFocusChangeListener = FocusChangeListener(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            textInputEditCurrentPassword.addTextListener { validateInputs() }
            // Edits to the new password only revalidate once the confirm field has text, so no
            // mismatch error appears before the user starts confirming.
            textInputEditNewPassword.addTextListener {
                if (binding!!.textInputEditConfirmPassword.text?.isNotBlank() == true) {
                    validateInputs()
                }
            }
            textInputEditConfirmPassword.addTextListener { validateInputs() }
        }
    }

    override fun onConfigureBottomBar() {
        mainActivity?.configureBottomBar()
    }

    override fun onConfigureTitleBar() {
        mainActivity?.apply {
            refreshState()
            setSubtitle(null)
            setDrawableAsync(null)
            setTextAsync(resources.getText(Resources2.StringIds.cancel))
            observeViewModel()
            runWithRetry(PoppedFragmentCallback(this, 1))
            setDrawableSync(null)
            setTextSync(resources.getText(Resources2.StringIds.save))
            // Progress starts hidden; validateInputs passes true once every field is filled and
            // free of errors.
            setProgressVisible(false)
            // Save sends the password change (DeferredUiMessage kind 4).
            checkConnectionThen { DeferredUiMessage(this@ChangePasswordFragment, 4).invoke() }
        }
    }

    fun validateInputs(): Unit = with(binding!!) {
        val invalidPasswordMessage = getString(Resources2.StringIds.error_invalid_password)
        val passwordMismatchMessage = getString(Resources2.StringIds.error_password_mismatch)

        // At least one digit, one lower and one upper case letter, one special character and no whitespace
        val strongPassword = Pattern.compile(
            "^(?=.*[0-9])" +
                    "(?=.*[a-z])(?=.*[A-Z])" + "(?=.*[!@#\\$%\\^&\\-\\+\\=\\(\\)])(?=\\S+$).{4,}$"
        )
        val currentPassword = binding!!.textInputEditCurrentPassword.text?.toString()?.run {
            trim()
        } ?: ""
        // A non-blank value is flagged when it fails the pattern or is shorter than eight
        // characters, since the pattern alone accepts four. For example, Ab1! matches the pattern
        // but is rejected for length, while Abcdef1! passes. A blank field gets no error.
        val currentPasswordCheck = currentPassword.isNotBlank() && (!strongPassword.matcher(currentPassword).matches() || (currentPassword.length < 8))
        textInputLayoutCurrentPassword.error =
            if (currentPasswordCheck) invalidPasswordMessage else null

        val newPassword = binding!!.textInputEditNewPassword.text?.toString()?.run { trim() } ?: ""
        val newPasswordCheck = newPassword.isNotBlank() && (!strongPassword.matcher(newPassword).matches() || (newPassword.length < 8))
        textInputLayoutNewPassword.error = if (newPasswordCheck) invalidPasswordMessage else null

        val confirmPassword =
            binding!!.textInputEditConfirmPassword.text?.toString()?.run { trim() } ?: ""
        // Compares the raw, untrimmed texts while blankness is judged on the trimmed copy, so
        // trailing spaces in only one field still count as a mismatch.
        val confirmPasswordCheck =
            confirmPassword.isNotBlank() && !textInputEditConfirmPassword.text
                .contentEquals(textInputEditNewPassword.text)
        textInputLayoutConfirmPassword.error =
            if (confirmPasswordCheck) passwordMismatchMessage else null

        // Passes true only when all three trimmed fields are non-blank and none has an error; any
        // empty or failing field passes false.
        mainActivity?.setProgressVisible(
            !(currentPasswordCheck || confirmPasswordCheck || newPasswordCheck || currentPassword.isBlank() || newPassword.isBlank() || confirmPassword.isBlank())
        )
    }

}
