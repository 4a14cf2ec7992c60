/*
 * Shows the user-type selection layout inside a LoginActivity. onCreateView inflates it, checks
 * that each required view exists, and wraps the scroll view, sign-out button and tenant card in a
 * ScrollActionBinding; the card starts a ScanQrClickListener and the binding's action button a
 * LogoutDialogLauncher. View models are created lazily, auth and profile scoped to this fragment,
 * the in-memory cache to the activity. tenantVerification sends a TenantVerificationRequest
 * through the profile view model and observes it with a ResourceStateObserver.
 */
package app.signup

import android.content.SharedPreferences
import android.os.Bundle
import app.config.BuildConfigWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.verification.BackPressedLogMessage
import app.auth.verification.ScanQrClickListener
import app.databinding.ScrollActionBinding
import app.di3.LayoutIds
import app.di3.ViewIds
import mu.KotlinLogging
import app.splash.ActivityStateCallback
import com.google.android.material.button.MaterialButton
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.profile.model.TenantVerificationRequest
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.view.activity.LoginActivity
import com.jalletia.one.viewxt.ResultLaunchers
import kotlin.LazyThreadSafetyMode

class UserTypeFragment() : InjectedPasswordFragment() {

    val pending = KotlinLogging.logger {}

    /**
     * Null until onCreateView builds it; the !! uses below rely on that order.
     */
    private var binding: ScrollActionBinding? = null

    lateinit var tenantSelector: BuildConfigWrapper

    lateinit var prefs: SharedPreferences

    /**
     * Lazily yields this fragment, so the auth view model lives in the fragment's own store and is
     * cleared with it.
     */
    private val authOwner = lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Falls back to the fragment's default factory and to empty creation extras only when the
     * owner lacks defaults of its own.
     */
    val authViewModel = ViewModelLazy(
        AuthViewModel::class, { authOwner.value.viewModelStore },
        {
            val owner = authOwner.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                defaultViewModelProviderFactory
            }
        }, {
            val owner = authOwner.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        })

    /**
     * Scoped to the host activity, so fragments of that activity share one instance; first access
     * throws if the fragment is not attached.
     */
    private val cacheViewModel = ViewModelLazy(
        InMemoryCacheViewModel::class, { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras })

    /**
     * Same owner pattern as authOwner, scoping the profile view model to this fragment.
     */
    private val profileOwner = lazy(LazyThreadSafetyMode.NONE) { this }

    val profileViewModel = ViewModelLazy(
        UserProfileViewModel::class, { profileOwner.value.viewModelStore },
        {
            val owner = profileOwner.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                defaultViewModelProviderFactory
            }
        }, {
            val owner = profileOwner.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        })

    /**
     * Created as a field initializer, so the launcher exists before the fragment reaches its
     * created state.
     */
    @JvmField
    val resultLauncher = ResultLaunchers.registerBarcodeScanner(this, ActivityStateCallback(this, 3))

    /**
     * Returns null when detached or when the host is another activity type, which turns the
     * callers below into no-ops.
     */
    override fun getLoginActivity(): LoginActivity? = activity as? LoginActivity

    override fun onConfigureBottomBar() {
        getLoginActivity()?.configureBottomBar()
    }

    override fun onConfigureTitleBar() {
        getLoginActivity()?.setupObservers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enabled callback only logs, so back presses are consumed instead of leaving this
        // screen while the fragment is started; without a LoginActivity no callback is added.
        getLoginActivity()?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    pending.debug(BackPressedLogMessage(1))
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(
            LayoutIds.sign_up_user_type_selection_fragment, container, false
        )

        // Every view of the layout is required; the first missing one is reported
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )

        val buttonSignOut = root.findViewById<MaterialButton>(ViewIds.buttonSignOut)
            ?: throw missingView(ViewIds.buttonSignOut)
        val cardViewTenant = root.findViewById<CardView>(ViewIds.cardViewTenant)
            ?: throw missingView(ViewIds.cardViewTenant)
        // The layout root itself must be the NestedScrollView; a different root fails with
        // ClassCastException.
        val scrollViewContent = root as NestedScrollView
        val imageViewSignUpLogo = root.findViewById<ImageView>(ViewIds.imageViewSignUpLogo)
            ?: throw missingView(ViewIds.imageViewSignUpLogo)
        val imageViewTenant = root.findViewById<ImageView>(ViewIds.imageViewTenant)
            ?: throw missingView(ViewIds.imageViewTenant)
        val textViewSignUpLabel = root.findViewById<TextView>(ViewIds.textViewSignUpLabel)
            ?: throw missingView(ViewIds.textViewSignUpLabel)
        val textViewTenant = root.findViewById<TextView>(ViewIds.textViewTenant)
            ?: throw missingView(ViewIds.textViewTenant)
        val textViewYes = root.findViewById<TextView>(ViewIds.textViewYes)
            ?: throw missingView(ViewIds.textViewYes)

        binding = ScrollActionBinding(scrollViewContent, buttonSignOut, cardViewTenant)

        binding!!.run {
            // Inside run, cardViewTenant and actionButton resolve to the binding's properties.
            cardViewTenant.setOnClickListener(ScanQrClickListener(this@UserTypeFragment, 1))
            actionButton.setOnClickListener(LogoutDialogLauncher(this@UserTypeFragment))
        }
        return binding!!.rootView
    }

    // Observes the tenant verification result while the fragment's view exists
    fun tenantVerification(email: String) {
        // Each call runs verifyTenant again for the given email and observes the returned result.
        val result = profileViewModel.value.verifyTenant(TenantVerificationRequest(email))
        val handler = Observer(ResourceStateObserver(this))
        val owner = viewLifecycleOwnerLiveData.value
        // Without a view, such as before onCreateView or after the view is destroyed, nothing
        // observes the result.
        if (owner != null) {
            result.observe(owner, handler)
        }
    }
}
