/*
 * Builds and runs a sign-up form with username, full name, building, office, mobile number,
 * password, password confirmation and a consent box. onCreate reads a unique id, a preset e-mail
 * and a list of office accounts from the arguments. onCreateView inflates and checks the layout,
 * then binds validators, pickers and click actions that depend on those three values.
 * updateSubmitButton combines Boolean tags left on the name, password, confirmation and office
 * fields with direct e-mail and phone checks to enable the create button. createAccount builds a
 * LandlordSignUpRequest, matches the chosen building and company to one account, and hands the
 * result to SignUpResultHandler.
 */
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
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.Barrier
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalletia.one.R
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.model.LandlordSignUpRequest
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.trusteddevice.viewmodel.TrustedDeviceViewModel
import com.jalletia.one.view.activity.LoginActivity
import app.config.BuildConfigWrapper
import app.databinding.AccountBinding
import app.splash.BackClickListener
import app.splash.ContentActivity
import mu.KLogger
import mu.KotlinLogging
import app.ui.addTextListener
import app.ui.bindClickAction
import app.ui.bindValidator
import java.util.regex.Pattern

class SignUpAccountInfoFragment : InjectedFragment() {
    /**
     * Null until onCreateView assigns it, so each binding!! below throws if it is reached before
     * the view exists.
     */
    internal var binding: AccountBinding? = null

    /**
     * A KotlinLogging logger; the debug calls made through it only write traces and change no form
     * state.
     */
    internal val eventBus: KLogger = KotlinLogging.logger {}
    internal val authViewModel: AuthViewModel by viewModels<AuthViewModel>()
    internal val trustedDeviceViewModel: TrustedDeviceViewModel by viewModels<TrustedDeviceViewModel>()
    internal val userProfileViewModel: UserProfileViewModel by viewModels<UserProfileViewModel>()
    /**
     * Scoped to the host activity, unlike the three view models above, which belong to this
     * fragment alone.
     */
    internal val inMemoryCacheViewModel: InMemoryCacheViewModel by activityViewModels<InMemoryCacheViewModel>()
    /**
     * Set in onCreate from the arguments and empty when none are given. Its emptiness decides
     * whether the building and office fields are shown at all.
     */
    internal lateinit var accountList: List<AccountInfo>
    lateinit var buildConfigWrapper: BuildConfigWrapper
    lateinit var sharedPreferences: SharedPreferences
    internal lateinit var uniqueId: String
    /**
     * Empty when no preset e-mail was passed, which leaves the username field editable.
     */
    internal lateinit var email: String

    override fun onConfigureTitleBar() {
        getLoginActivity()?.setupObservers()
    }

    override fun onConfigureBottomBar() {
        getLoginActivity()?.observeConfig()
    }

    /**
     * Returns null when the host is not a LoginActivity, so both bar hooks above then do nothing.
     */
    override fun getLoginActivity(): LoginActivity? {
        return activity as? LoginActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give an empty id, an empty e-mail and an empty account list rather
        // than an error.
        uniqueId = arguments?.getString("ARG_UNIQUE_ID") ?: ""
        email = arguments?.getString("ARG_PRELOAD_EMAIL") ?: ""
        accountList = arguments?.let { BundleCompat.getParcelableArrayList(it, "ARG_ACCOUNT_LIST", AccountInfo::class.java) } ?: emptyList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sign_up_account_info_fragment, container, false)
        // Each required view is looked up in turn; a missing one stops with its resource name.
        // Some views, such as the barrier, logo, label and several layouts, are only checked for
        // presence and are not kept in the binding.
        fun <T : View> requireChild(viewId: Int): T = view.findViewById<T>(viewId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
        requireChild<Barrier>(R.id.barrierFullName)
        val buttonBack = requireChild<MaterialButton>(R.id.buttonBack)
        val buttonCreateAccount = requireChild<Button>(R.id.buttonCreateAccount)
        val checkBoxConsent = requireChild<CheckBox>(R.id.checkBoxConsent)
        // The layout's root is cast straight to NestedScrollView; a different root type throws
        // ClassCastException here, not the missing-view error.
        val rootView = view as NestedScrollView
        requireChild<ImageView>(R.id.imageViewSignUpLogo)
        val textInputEditBuilding = requireChild<TextInputEditText>(R.id.textInputEditBuilding)
        val textInputEditConfirmPassword = requireChild<TextInputEditText>(R.id.textInputEditConfirmPassword)
        val textInputEditFullName = requireChild<TextInputEditText>(R.id.textInputEditFullName)
        val textInputEditMobileNumber = requireChild<TextInputEditText>(R.id.textInputEditMobileNumber)
        val textInputEditNewPassword = requireChild<TextInputEditText>(R.id.textInputEditNewPassword)
        val textInputEditOffice = requireChild<TextInputEditText>(R.id.textInputEditOffice)
        val textInputEditUsername = requireChild<TextInputEditText>(R.id.textInputEditUsername)
        val textInputLayoutBuilding = requireChild<TextInputLayout>(R.id.textInputLayoutBuilding)
        val textInputLayoutConfirmPassword = requireChild<TextInputLayout>(R.id.textInputLayoutConfirmPassword)
        requireChild<TextInputLayout>(R.id.textInputLayoutFullName)
        requireChild<TextInputLayout>(R.id.textInputLayoutMobileNumber)
        requireChild<TextInputLayout>(R.id.textInputLayoutNewPassword)
        val textInputLayoutOffice = requireChild<TextInputLayout>(R.id.textInputLayoutOffice)
        requireChild<TextInputLayout>(R.id.textInputLayoutUsername)
        val textViewPasswordInfo = requireChild<TextView>(R.id.textViewPasswordInfo)
        requireChild<TextView>(R.id.textViewSignUpLabel)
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
        // A preset e-mail is written into the username field and the field is disabled, so the
        // user cannot change it.
        if (email.length > 0) {
            binding!!.textInputEditUsername.setText(email)
            binding!!.textInputEditUsername.setEnabled(false)
        }
        // The host is cast to ContentActivity; any other host throws ClassCastException here.
        binding!!.buttonBack.setOnClickListener(BackClickListener(requireActivity() as ContentActivity))
        binding!!.textInputEditNewPassword.onFocusChangeListener = FocusVisibilityListener(this)
        if (accountList.isEmpty()) {
            // Visibility 8 is View.GONE. Without accounts there is no building to pick, and
            // updateCompanyDropdown hides the office field in the same way.
            binding!!.textInputLayoutBuilding.setVisibility(8)
        } else {
            val t2 = binding!!.textInputEditBuilding
            // Input type 0 stops the keyboard from opening. The field only takes a value through
            // the popup bound below.
            t2.setInputType(0)
            // With one account its building is filled in directly. End icon mode 0 removes the
            // dropdown arrow, and the empty click action leaves nothing to open.
            if (accountList.size == 1) {
                t2.setText(accountList.first().buildingName.toString())
                binding!!.textInputLayoutBuilding.setEndIconMode(0)
                binding!!.textInputLayoutBuilding.setEndIconDrawable(null)
                t2.bindClickAction {}
            } else {
                val x1 = PopupMenu(requireContext(), t2)
                // distinct() keeps one menu item per building even when several accounts share it.
                // For example, accounts in buildings A, A and B give the items A and B.
                for (buildingName in accountList.map { it.buildingName.toString() }.distinct()) {
                    x1.menu.add(buildingName)
                }
                x1.setOnMenuItemClickListener(MenuItemSelectionListener(this))
                x1.setOnDismissListener(OtpDismissListener(this))
                t2.bindClickAction { x1.show() }
            }
        }
        binding!!.buttonCreateAccount.setOnClickListener { createAccount() }
        val views = binding!!
        // The result is stored in the field's tag, and the button is refreshed at once, so typing
        // a valid address can enable it without any other event.
        views.textInputEditUsername.bindValidator(getString(R.string.invalid_user_name)) { _ ->
            val valid = isEmailValid()
            eventBus.debug(UsernameValidLog(valid))
            views.textInputEditUsername.tag = valid
            updateSubmitButton()
            valid
        }
        views.textInputEditFullName.bindValidator(getString(R.string.error_blank_name), NotBlankValidator(views, this))
        views.textInputEditBuilding.bindValidator(getString(R.string.error_blank_building)) { it.isNotBlank() }
        views.textInputEditOffice.bindValidator(getString(R.string.error_blank_office), NonBlankTextHandler(views, this))
        // This must run after the building field is set. It filters companies by the building
        // text, so a single building already filled in above gives its companies immediately; and after
        // the office validator is bound, so a company filled in here counts as chosen.
        updateCompanyDropdown()
        views.textInputEditMobileNumber.bindValidator(getString(R.string.error_invalid_phone), PhoneValidator(this))
        val i1 = views.textInputEditNewPassword
        val passwordValidator = PasswordValidator(views, this)
        // Nearest enclosing TextInputLayout of the new password field, if any
        var passwordLayout: TextInputLayout? = null
        // The field's direct parent need not be the layout, so the walk climbs parents until it
        // meets a TextInputLayout or leaves the view tree. For example, an edit text inside a
        // frame inside a TextInputLayout resolves to that layout.
        var parent: ViewParent? = i1.parent
        while (parent is View) {
            if (parent is TextInputLayout) {
                passwordLayout = parent
                break
            }
            parent = parent.parent
        }
        eventBus.debug { "validatePassword: inputLayout = $passwordLayout" }
        // When a layout is found, it is passed to TextInputErrorSetter with the validator;
        // otherwise the edit text itself goes to EditTextErrorSetter with the same validator.
        if (passwordLayout != null) {
            eventBus.debug { "validatePassword: receiver = $passwordLayout" }
            i1.addTextListener(TextInputErrorSetter(passwordLayout, passwordValidator))
        } else {
            eventBus.debug { "validatePassword: receiver = $i1" }
            i1.addTextListener(EditTextErrorSetter(i1, passwordValidator))
        }
        views.textInputEditConfirmPassword.bindValidator(getString(R.string.error_retype_password_error), RetypePasswordListener(views, this))
        return binding!!.root
    }

    /**
     * Sends the landlord sign-up with the form's values. The office account is the one whose
     * building and company match the two pickers; with no accounts to choose from, none is sent.
     */
    fun createAccount() {
        val views = binding!!
        // Null text becomes an empty string, and this same username is also sent as the e-mail
        // address.
        val username = views.textInputEditUsername.text?.toString().orEmpty()
        // Picks the first account whose building and company both equal the two texts. For
        // example, building "A" and office "Y" pick the (A, Y) account; with no match account is
        // null and tenantList is empty.
        val account = accountList.firstOrNull {
            it.buildingName == views.textInputEditBuilding.text?.toString() &&
                it.companyName == views.textInputEditOffice.text?.toString()
        }
        val request = LandlordSignUpRequest(
            username = username,
            fullName = views.textInputEditFullName.text?.toString(),
            emailAddress = username,
            mobileNumber = views.textInputEditMobileNumber.text?.toString(),
            tenantList = listOfNotNull(account?.id),
            uniqueId = uniqueId,
            tcConsent = views.checkBoxConsent.isChecked,
            marketingConsent = null,
            dataTransferConsent = null,
            pwd = views.textInputEditNewPassword.text?.toString().orEmpty(),
            confirmPwd = views.textInputEditConfirmPassword.text?.toString().orEmpty(),
        )
        val result = userProfileViewModel.signUpLandlord(request)
        // The result is observed only while a view lifecycle owner exists. With no view,
        // signUpLandlord has already been called, but no handler sees its result.
        viewLifecycleOwnerLiveData.value?.let {
            result.observe(it, Observer(SignUpResultHandler(this, username, request, account)))
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the username each time the fragment resumes, so the tag and the button match
        // the current text, including a preset e-mail.
        val emailValid = isEmailValid()
        binding!!.textInputEditUsername.setTag(emailValid)
        updateSubmitButton()
    }

    fun updateSubmitButton() {
        val emailValid = isEmailValid()
        eventBus.debug { "checkInputs: validEmail = $emailValid" }
        // A missing or non-Boolean tag counts as false, so a field whose validator has not set a
        // tag yet keeps the button disabled.
        val hasFullName = binding!!.textInputEditFullName.tag as? Boolean ?: false
        eventBus.debug(FullNameValidLog(hasFullName))
        val mobileNumber = binding!!.textInputEditMobileNumber.text?.toString() ?: ""
        // An empty number is accepted, so the mobile number is optional; text such as "abc" fails
        // Patterns.PHONE and disables the button.
        val isPhoneValid = Patterns.PHONE.matcher(mobileNumber).matches() || mobileNumber.length == 0
        eventBus.debug(NumberValidLog(isPhoneValid))
        val newPassword = binding!!.textInputEditNewPassword.tag as? Boolean ?: false
        eventBus.debug(NewPasswordValidLog(newPassword))
        val confirmPassword = binding!!.textInputEditConfirmPassword.tag as? Boolean ?: false
        eventBus.debug(PasswordConfirmValidateLog(confirmPassword))
        // The office only counts when there are accounts. Without them the field is hidden and
        // treated as valid.
        val isValid =
                if (accountList.isEmpty()) {
                    true
                } else {
                    val tag = binding!!.textInputEditOffice.tag
                    tag as? Boolean ?: false
                }
        eventBus.debug { "checkInputs: validOffice = $isValid" }
        // The button is enabled only when all six checks hold; any single false check disables it
        // again.
        binding!!.buttonCreateAccount.setEnabled(emailValid && hasFullName && isPhoneValid && newPassword && confirmPassword && isValid)
    }

    fun passwordsMatch(): Boolean {
        val newPassword = binding!!.textInputEditNewPassword.text
        eventBus.debug { "isValidPasswordConfirmation: password read" }
        val confirmPassword = binding!!.textInputEditConfirmPassword.text
        eventBus.debug { "isValidPasswordConfirmation: confirmation read" }
        // contentEquals compares characters, so two separate Editables holding the same text
        // match, and two empty fields match too.
        val matches = confirmPassword.contentEquals(newPassword)
        eventBus.debug(PasswordConfirmationValidLog(matches))
        return matches
    }

    fun isEmailValid(): Boolean {
        // Null text is read as empty, which Patterns.EMAIL_ADDRESS does not match.
        val username: CharSequence = binding!!.textInputEditUsername.text ?: ""
        eventBus.debug { "isValidUsername: username = $username" }
        val matches = Patterns.EMAIL_ADDRESS.matcher(username).matches()
        eventBus.debug { "isValidUsername: matches = $matches" }
        return matches
    }

    fun updateCompanyDropdown() {
        if (accountList.isEmpty()) {
            binding!!.textInputLayoutOffice.setVisibility(8)
            return
        }
        val t = binding!!.textInputEditOffice
        // Input type 0 keeps the keyboard closed, so the office is only set by the popup or the
        // automatic fill below.
        t.setInputType(0)
        val companies = ArrayList<AccountInfo>()
        // Collects the accounts in the building currently typed. With accounts (A, X), (A, Y) and
        // (B, Z), building "A" gives X and Y, "B" gives only Z, and an empty building gives none.
        for (item in accountList) {
            if (item.buildingName == binding!!.textInputEditBuilding.text?.toString()) {
                companies.add(item)
            }
        }
        if (accountList.isEmpty() || companies.isEmpty()) {
            // When no company is in that building, clicks do nothing and the field keeps whatever
            // text it has.
            t.bindClickAction {}
        } else {
            // This branch runs only when the building has more than one company, because a single
            // account can only yield a single company. It shows a popup with the arrow drawable
            // under end icon mode -1, the custom mode.
            if (accountList.size != 1 && companies.size != 1) {
                binding!!.textInputLayoutOffice.setEndIconMode(-1)
                binding!!.textInputLayoutOffice.setEndIconDrawable(R.drawable.ic_drop_down_arrow)
                val x1 = PopupMenu(requireContext(), t)
                for (item in companies) {
                    x1.menu.add(item.companyName.toString())
                }
                x1.setOnMenuItemClickListener(MenuItemTitleListener(this))
                x1.setOnDismissListener(DismissFocusListener(this))
                t.bindClickAction { x1.show() }
            } else {
                // Exactly one company is filled in directly, with no end icon and no popup to
                // open.
                t.setText(companies.first().companyName.toString())
                binding!!.textInputLayoutOffice.setEndIconMode(0)
                binding!!.textInputLayoutOffice.setEndIconDrawable(null)
                t.bindClickAction {}
            }
        }
    }

    companion object {
        /** The account step after a verified one-time code, with the offices the e-mail may join. */
        fun getInstance(uniqueId: String, email: String, accounts: List<AccountInfo>?) =
            SignUpAccountInfoFragment().apply {
                arguments = bundleOf(
                    "ARG_UNIQUE_ID" to uniqueId,
                    "ARG_PRELOAD_EMAIL" to email,
                    "ARG_ACCOUNT_LIST" to ArrayList(accounts.orEmpty())
                )
            }

        /**
         * Requires at least one digit, one lowercase letter, one uppercase letter and one of the
         * listed symbols, no whitespace, and at least four characters. For example, "Ab1!"
         * matches, while "Ab1 !" fails on the space.
         */
        @JvmField val passwordPattern: Pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#\\$%\\^&\\-\\+\\=\\(\\)])(?=\\S+$).{4,}$")
        /**
         * This and the four patterns after it each test a single condition by itself, matching any
         * text that meets it.
         */
        @JvmField val upperCasePattern: Pattern = Pattern.compile("^(?=.*[A-Z]).*$")
        val lowerCasePattern: Pattern = Pattern.compile("^(?=.*[a-z]).*$")
        val digitPattern: Pattern = Pattern.compile("^(?=.*[0-9]).*$")
        val specialCharPattern: Pattern = Pattern.compile("^(?=.*[!@#$%^&*()\\-_+=.?,;:]).*$")
        val nonWhitespacePattern: Pattern = Pattern.compile("^(?=\\S+$).*$")
        /**
         * The CharRange entries are the ascending alphabets and digits. The strings are descending
         * digits and the three letter rows of a QWERTY keyboard, in lower and upper case.
         */
        val forbiddenSequences: List<Iterable<Char>> = listOf(
            CharRange('a', 'z'), CharRange('A', 'Z'), CharRange('0', '9'),
            "9876543210".asIterable(), "qwertyuiop".asIterable(), "QWERTYUIOP".asIterable(),
            "asdfghjkl".asIterable(), "ASDFGHJKL".asIterable(), "zxcvbnm".asIterable(), "ZXCVBNM".asIterable()
        )
    }
}
