package app.signup

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.appcompat.widget.y0_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.e_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalletia.one.R
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.facility.viewmodel.MessageSupplier
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.trusteddevice.viewmodel.TrustedDeviceViewModel
import com.jalletia.one.view.activity.LoginActivity
import app.common.EditTextFallbackLogMessage
import app.common.LoggerNameProvider
import app.config.BuildConfigWrapper
import app.core.ConfirmPasswordLogMessage
import app.core.EmailValidLogMessage
import app.core.FullNameValidator
import app.core.NoCompanyClickAction
import app.core.OfficeValidLogMessage
import app.core.PasswordLayoutLogMessage
import app.core.ShowCompanyPopupAction
import app.core.SingleBuildingClickAction
import app.core.UsernameTextLogMessage
import app.databinding.AccountBinding
import app.events.BusDispatcher
import mu.KLogger
import app.forms.BuildingClickAction
import app.inputs.SingleCompanyClickAction
import app.menus.ShowPopupAction
import app.ui.EditableLogMessage
import app.ui.LayoutFoundLogMessage
import app.ui.addTextListener
import app.ui.bindClickAction
import app.ui.bindValidator
import app.validation.UsernameValidator
import java.util.regex.Pattern

class SignUpAccountInfoFragment : InjectedFragment() {
    internal var binding: AccountBinding? = null

    internal val eventBus: KLogger = BusDispatcher.create(LoggerNameProvider(2))
    internal val authViewModel: AuthViewModel by viewModels<AuthViewModel>()
    internal val trustedDeviceViewModel: TrustedDeviceViewModel by viewModels<TrustedDeviceViewModel>()
    internal val userProfileViewModel: UserProfileViewModel by viewModels<UserProfileViewModel>()
    internal val inMemoryCacheViewModel: InMemoryCacheViewModel by activityViewModels<InMemoryCacheViewModel>()
    internal lateinit var accountList: List<AccountInfo>
    internal lateinit var buildConfigWrapper: BuildConfigWrapper
    internal lateinit var preferences: SharedPreferences
    internal lateinit var uniqueId: String
    internal lateinit var email: String

    override fun onConfigureTitleBar() {
        getLoginActivity()?.setupObservers()
    }

    override fun onConfigureBottomBar() {
        getLoginActivity()?.observeConfig()
    }

    override fun getLoginActivity(): LoginActivity? {
        return activity as? LoginActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uniqueId = arguments?.getString("ARG_UNIQUE_ID") ?: ""
        email = arguments?.getString("ARG_PRELOAD_EMAIL") ?: ""
        accountList = arguments?.let { p9.d_2.b(it, "ARG_ACCOUNT_LIST", AccountInfo::class.java) } ?: emptyList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sign_up_account_info_fragment, container, false)
        var viewId = R.id.barrierFullName
        // Each required view is looked up in turn, and viewId is reassigned before every lookup so
        // the failure path can report which one was missing. Some views, such as the barrier,
        // logo, label and several layouts, are only checked for presence and are not kept in the
        // binding.
        if ((d6.a_2.a(viewId, view) as Barrier?) != null) {
            viewId = R.id.buttonBack
            val buttonBack = d6.a_2.a(viewId, view) as MaterialButton?
            if (buttonBack != null) {
                viewId = R.id.buttonCreateAccount
                val buttonCreateAccount = d6.a_2.a(viewId, view) as Button?
                if (buttonCreateAccount != null) {
                    viewId = R.id.checkBoxConsent
                    val checkBoxConsent = d6.a_2.a(viewId, view) as CheckBox?
                    if (checkBoxConsent != null) {
                        // The layout's root is cast straight to NestedScrollView with no null
                        // check. A different root type throws ClassCastException here, not the
                        // missing-view error.
                        val rootView = view as NestedScrollView
                        viewId = R.id.imageViewSignUpLogo
                        if ((d6.a_2.a(viewId, view) as ImageView?) != null) {
                            viewId = R.id.textInputEditBuilding
                            val textInputEditBuilding = d6.a_2.a(viewId, view) as TextInputEditText?
                            if (textInputEditBuilding != null) {
                                viewId = R.id.textInputEditConfirmPassword
                                val textInputEditConfirmPassword = d6.a_2.a(viewId, view) as TextInputEditText?
                                if (textInputEditConfirmPassword != null) {
                                    viewId = R.id.textInputEditFullName
                                    val textInputEditFullName = d6.a_2.a(viewId, view) as TextInputEditText?
                                    if (textInputEditFullName != null) {
                                        viewId = R.id.textInputEditMobileNumber
                                        val textInputEditMobileNumber = d6.a_2.a(viewId, view) as TextInputEditText?
                                        if (textInputEditMobileNumber != null) {
                                            viewId = R.id.textInputEditNewPassword
                                            val textInputEditNewPassword = d6.a_2.a(viewId, view) as TextInputEditText?
                                            if (textInputEditNewPassword != null) {
                                                viewId = R.id.textInputEditOffice
                                                val textInputEditOffice = d6.a_2.a(viewId, view) as TextInputEditText?
                                                if (textInputEditOffice != null) {
                                                    viewId = R.id.textInputEditUsername
                                                    val textInputEditUsername = d6.a_2.a(viewId, view) as TextInputEditText?
                                                    if (textInputEditUsername != null) {
                                                        viewId = R.id.textInputLayoutBuilding
                                                        val textInputLayoutBuilding = d6.a_2.a(viewId, view) as TextInputLayout?
                                                        if (textInputLayoutBuilding != null) {
                                                            viewId = R.id.textInputLayoutConfirmPassword
                                                            val textInputLayoutConfirmPassword = d6.a_2.a(viewId, view) as TextInputLayout?
                                                            if (textInputLayoutConfirmPassword != null) {
                                                                viewId = R.id.textInputLayoutFullName
                                                                if ((d6.a_2.a(viewId, view) as TextInputLayout?) != null) {
                                                                    viewId = R.id.textInputLayoutMobileNumber
                                                                    if ((d6.a_2.a(viewId, view) as TextInputLayout?) != null) {
                                                                        viewId = R.id.textInputLayoutNewPassword
                                                                        if ((d6.a_2.a(viewId, view) as TextInputLayout?) != null) {
                                                                            viewId = R.id.textInputLayoutOffice
                                                                            val textInputLayoutOffice = d6.a_2.a(viewId, view) as TextInputLayout?
                                                                            if (textInputLayoutOffice != null) {
                                                                                viewId = R.id.textInputLayoutUsername
                                                                                if ((d6.a_2.a(viewId, view) as TextInputLayout?) != null) {
                                                                                    viewId = R.id.textViewPasswordInfo
                                                                                    val textViewPasswordInfo = d6.a_2.a(viewId, view) as TextView?
                                                                                    if (textViewPasswordInfo != null) {
                                                                                        viewId = R.id.textViewSignUpLabel
                                                                                        if ((d6.a_2.a(viewId, view) as TextView?) != null) {
                                                                                            binding = AccountBinding(
                                                                                                rootView, buttonBack,
                                                                                                buttonCreateAccount, checkBoxConsent,
                                                                                                textInputEditBuilding, textInputEditConfirmPassword,
                                                                                                textInputEditFullName, textInputEditMobileNumber,
                                                                                                textInputEditNewPassword, textInputEditOffice,
                                                                                                textInputEditUsername, textInputLayoutBuilding,
                                                                                                textInputLayoutConfirmPassword, textInputLayoutOffice,
                                                                                                textViewPasswordInfo
                                                                                            )
                                                                                            // A preloaded email fills the username field and
                                                                                            // locks it. An empty argument, which is the default
                                                                                            // when the argument is absent, leaves the field
                                                                                            // editable.
                                                                                            if (email.length > 0) {
                                                                                                binding!!.textInputEditUsername.setText(email)
                                                                                                binding!!.textInputEditUsername.setEnabled(false)
                                                                                            }
                                                                                            binding!!.buttonBack.setOnClickListener(BackClickListener(this))
                                                                                            binding!!.textInputEditNewPassword.onFocusChangeListener = PasswordFocusListener(this)
                                                                                            // With no accounts, the building field is hidden,
                                                                                            // and updateCompanyDropdown hides the office field
                                                                                            // for the same reason.
                                                                                            if (accountList.isEmpty()) {
                                                                                                binding!!.textInputLayoutBuilding.setVisibility(8)
                                                                                            } else {
                                                                                                val t2 = binding!!.textInputEditBuilding
                                                                                                // Input type 0 stops the keyboard from opening. The
                                                                                                // field only takes a value through the click action
                                                                                                // or popup bound below.
                                                                                                t2.setInputType(0)
                                                                                                // This branch is inside the non-empty case, so the
                                                                                                // empty-list action here is never bound.
                                                                                                if (accountList.isEmpty()) {
                                                                                                    t2.bindClickAction(BuildingClickAction(3))
                                                                                                } else {
                                                                                                    // A single account is filled in directly, and its
                                                                                                    // dropdown icon is removed because there is nothing
                                                                                                    // to choose.
                                                                                                    if (accountList.size == 1) {
                                                                                                        t2.setText(accountList.first().buildingName.toString())
                                                                                                        binding!!.textInputLayoutBuilding.setEndIconMode(0)
                                                                                                        binding!!.textInputLayoutBuilding.setEndIconDrawable(null)
                                                                                                        t2.bindClickAction(SingleBuildingClickAction(3))
                                                                                                    } else {
                                                                                                        val x1 = y0_2(requireContext(), t2)
                                                                                                        // The same building can appear on several accounts,
                                                                                                        // one per company. distinct() lists each building
                                                                                                        // name once, so accounts in two companies of one
                                                                                                        // building give one entry.
                                                                                                        for (buildingName in accountList.map { it.buildingName.toString() }.distinct()) {
                                                                                                            x1.a.add(buildingName)
                                                                                                        }
                                                                                                        x1.d = BuildingSelectionListener(this)
                                                                                                        x1.c = BuildingPopupListener(this)
                                                                                                        t2.bindClickAction(ShowPopupAction(x1, 4))
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                            // This must run after the building field is set. It
                                                                                            // filters companies by the building text, so a
                                                                                            // single building already filled in above gives its
                                                                                            // companies immediately.
                                                                                            updateCompanyDropdown()
                                                                                            binding!!.buttonCreateAccount.setOnClickListener(e_2(this, 1))
                                                                                            val views = binding!!
                                                                                            views.textInputEditUsername.bindValidator(getString(R.string.invalid_user_name), UsernameValidator(this, views, 1))
                                                                                            views.textInputEditFullName.bindValidator(getString(R.string.error_blank_name), FullNameValidator(1, views, this))
                                                                                            views.textInputEditBuilding.bindValidator(getString(R.string.error_blank_building), BuildingValidator(views, this))
                                                                                            views.textInputEditOffice.bindValidator(getString(R.string.error_blank_office), OfficeValidator(views, this))
                                                                                            views.textInputEditMobileNumber.bindValidator(getString(R.string.error_invalid_phone), PhoneValidator(this))
                                                                                            val i1 = views.textInputEditNewPassword
                                                                                            val passwordValidator = NewPasswordValidator(views, this)
                                                                                            // Nearest enclosing TextInputLayout of the new password field, if any
                                                                                            var passwordLayout: TextInputLayout? = null
                                                                                            // The walk goes up the view tree and stops at the
                                                                                            // first TextInputLayout ancestor. It ends when the
                                                                                            // parent is no longer a View, for example at the
                                                                                            // view root.
                                                                                            var parent: ViewParent? = i1.parent
                                                                                            while (parent is View) {
                                                                                                if (parent is TextInputLayout) {
                                                                                                    passwordLayout = parent
                                                                                                    break
                                                                                                }
                                                                                                parent = parent.parent
                                                                                            }
                                                                                            eventBus.debug(PasswordLayoutLogMessage(passwordLayout, 7))
                                                                                            // If a layout is found, the watcher reports through
                                                                                            // the layout. If not, it falls back to the edit text
                                                                                            // itself, so password feedback is shown either way.
                                                                                            if (passwordLayout != null) {
                                                                                                eventBus.debug(LayoutFoundLogMessage(passwordLayout, 6))
                                                                                                i1.addTextListener(LayoutPasswordWatcher(passwordLayout, passwordValidator))
                                                                                            } else {
                                                                                                eventBus.debug(EditTextFallbackLogMessage(i1, 6))
                                                                                                i1.addTextListener(FieldPasswordWatcher(i1, passwordValidator))
                                                                                            }
                                                                                            views.textInputEditConfirmPassword.bindValidator(getString(R.string.error_retype_password_error), ConfirmPasswordValidator(views, this))
                                                                                            return binding!!.root
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view lookup returned null. viewId still holds the last ID
        // tried, so the message names the exact view that is absent from the inflated layout.
        val missingId = view.getResources().getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onResume() {
        super.onResume()
        // The username validity is stored in the field's tag on every resume. The preloaded,
        // disabled email gets no edits that would otherwise set it.
        val emailValid = isEmailValid()
        binding!!.textInputEditUsername.setTag(emailValid)
        updateSubmitButton()
    }

    /**
     * Enables Create Account only when every field check passes. Most checks read a Boolean from
     * the view's tag, set by the bound validators, and a missing or non-Boolean tag counts as
     * false.
     */
    fun updateSubmitButton() {
        val emailValid = isEmailValid()
        eventBus.debug(EmailValidLogMessage(emailValid, 1))
        val hasFullName = binding!!.textInputEditFullName.tag as? Boolean ?: false
        eventBus.debug(FullNameLogMessage(hasFullName))
        // The mobile number is optional, so an empty string passes. Any non-empty value must match
        // Patterns.PHONE.
        val mobileNumber = binding!!.textInputEditMobileNumber.text?.toString() ?: ""
        val isPhoneValid = Patterns.PHONE.matcher(mobileNumber).matches() || mobileNumber.length == 0
        eventBus.debug(PhoneLogMessage(isPhoneValid))
        val newPassword = binding!!.textInputEditNewPassword.tag as? Boolean ?: false
        eventBus.debug(NewPasswordLogMessage(newPassword))
        val confirmPassword = binding!!.textInputEditConfirmPassword.tag as? Boolean ?: false
        eventBus.debug(ConfirmPasswordLogMessage(confirmPassword, 1))
        // The office is only required when there are accounts to choose from. With an empty list
        // the office field is hidden and counts as valid.
        val isValid =
                if (accountList.isEmpty()) {
                    true
                } else {
                    val tag = binding!!.textInputEditOffice.tag
                    tag as? Boolean ?: false
                }
        eventBus.debug(OfficeValidLogMessage(isValid, 1))
        binding!!.buttonCreateAccount.setEnabled(emailValid && hasFullName && isPhoneValid && newPassword && confirmPassword && isValid)
    }

    fun passwordsMatch(): Boolean {
        val newPassword = binding!!.textInputEditNewPassword.text
        eventBus.debug(EditableLogMessage(newPassword, 7))
        val confirmPassword = binding!!.textInputEditConfirmPassword.text
        eventBus.debug(MessageSupplier(confirmPassword, 6))
        // contentEquals compares the characters, not the references, of the two Editables. Both
        // being null also counts as a match.
        val matches = confirmPassword.contentEquals(newPassword)
        eventBus.debug(PasswordsMatchLogMessage(matches))
        return matches
    }

    fun isEmailValid(): Boolean {
        // A null username text is treated as empty, and an empty string never matches
        // Patterns.EMAIL_ADDRESS.
        val username: CharSequence = binding!!.textInputEditUsername.text ?: ""
        eventBus.debug(UsernameTextLogMessage(username, 2))
        val matches = Patterns.EMAIL_ADDRESS.matcher(username).matches()
        eventBus.debug(EmailMatchLogMessage(matches))
        return matches
    }

    /**
     * Rebuilds the office picker for the building currently entered. Only accounts whose
     * buildingName equals the building text exactly are offered.
     */
    fun updateCompanyDropdown() {
        if (accountList.isEmpty()) {
            binding!!.textInputLayoutOffice.setVisibility(8)
            return
        }
        val t = binding!!.textInputEditOffice
        // Input type 0 keeps the keyboard closed, so the office is chosen only through the bound
        // click action or popup.
        t.setInputType(0)
        val companies = ArrayList<AccountInfo>()
        for (item in accountList) {
            if (item.buildingName == binding!!.textInputEditBuilding.text?.toString()) {
                companies.add(item)
            }
        }
        // No account matches the current building, for example when no building has been picked
        // yet, so a click action for the no-company case is bound.
        if (accountList.isEmpty() || companies.isEmpty()) {
            t.bindClickAction(NoCompanyClickAction(2))
        } else {
            // A popup is shown only when there is more than one account and more than one matching
            // company. Otherwise the first match is filled in and the dropdown icon is removed.
            if (accountList.size != 1 && companies.size != 1) {
                // End icon mode -1 is the custom mode, which allows the drop-down arrow drawable
                // set next.
                binding!!.textInputLayoutOffice.setEndIconMode(-1)
                binding!!.textInputLayoutOffice.setEndIconDrawable(R.drawable.ic_drop_down_arrow)
                val x1 = y0_2(requireContext(), t)
                for (item in companies) {
                    x1.a.add(item.companyName.toString())
                }
                x1.d = CompanySelectionListener(this)
                x1.c = CompanyPopupListener(this)
                t.bindClickAction(ShowCompanyPopupAction(x1, 4))
            } else {
                t.setText(companies.first().companyName.toString())
                binding!!.textInputLayoutOffice.setEndIconMode(0)
                binding!!.textInputLayoutOffice.setEndIconDrawable(null)
                t.bindClickAction(SingleCompanyClickAction(3))
            }
        }
    }

    companion object {
        /**
         * Requires at least one digit, one lower-case letter, one upper-case letter and one symbol
         * from its own set, no whitespace, and at least 4 characters. Its symbol set differs from
         * specialCharPattern. For example, "Ab1!" matches, but "Ab1*" does not, because "*" is
         * only in specialCharPattern.
         */
        private val passwordPattern: Pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#\\$%\\^&\\-\\+\\=\\(\\)])(?=\\S+$).{4,}$")
        val upperCasePattern: Pattern = Pattern.compile("^(?=.*[A-Z]).*$")
        val lowerCasePattern: Pattern = Pattern.compile("^(?=.*[a-z]).*$")
        val digitPattern: Pattern = Pattern.compile("^(?=.*[0-9]).*$")
        /**
         * Each of these patterns tests one rule on its own, so a single failing rule can be
         * reported separately.
         */
        val specialCharPattern: Pattern = Pattern.compile("^(?=.*[!@#$%^&*()\\-_+=.?,;:]).*$")
        val nonWhitespacePattern: Pattern = Pattern.compile("^(?=\\S+$).*$")
        /**
         * Ordered character runs: the alphabet in both cases, digits ascending and descending, and
         * the three keyboard rows in both cases.
         */
        val forbiddenSequences: List<Iterable<Char>> = listOf(
            CharRange('a', 'z'), CharRange('A', 'Z'), CharRange('0', '9'),
            "9876543210".asIterable(), "qwertyuiop".asIterable(), "QWERTYUIOP".asIterable(),
            "asdfghjkl".asIterable(), "ASDFGHJKL".asIterable(), "zxcvbnm".asIterable(), "ZXCVBNM".asIterable()
        )
    }
}
