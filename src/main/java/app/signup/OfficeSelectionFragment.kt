/*
 * Shows the offices passed in through the arguments and lets the user pick one to link during
 * sign-up. onCreate reads the list once into an adapter, and onViewCreated attaches that adapter
 * to the recycler view, so onCreate must run before the view is built. Picking a row calls accept,
 * which checks the account id, shows an error dialog for an unusable one and turns the link button
 * on or off. When the host is a LoginActivity, a back callback is registered that only logs, so
 * while this fragment is active the system back press does not leave the screen.
 */
package app.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.R
import app.adapters.OfficeSelectionAdapter
import app.auth.verification.BackPressedLogMessage
import app.config.BuildConfigWrapper
import app.databinding.SignUpOfficeSelectionFragmentBinding
import app.dialog.AlertDialogFragment
import app.callback.IndexedConsumer
import app.log.getParcelableListCompat
import mu.KotlinLogging
import com.jalletia.one.common.viewmodel.InMemoryCacheViewModel
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.view.activity.LoginActivity
import app.splash.ContentActivity

class OfficeSelectionFragment : InjectedSignUpFragment(), IndexedConsumer<AccountInfo> {
    /**
     * Set in onCreateView; the !! uses below assume the view exists when they run.
     */
    private var binding: SignUpOfficeSelectionFragmentBinding? = null

    lateinit var buildConfigWrapper: BuildConfigWrapper

    val backEvents = KotlinLogging.logger {}

    lateinit var officeSignUpAdapter: OfficeSelectionAdapter

    /**
     * Scoped to the activity, so it is shared with the other fragments that activity hosts;
     * profileViewModel below belongs to this fragment alone.
     */
    val cacheViewModel: InMemoryCacheViewModel by activityViewModels()

    val profileViewModel: UserProfileViewModel by viewModels()

    /** Told about the linked office when the screen was opened from the main screen. */
    var listener: OfficeSelectionCallback? = null

    /** Receives the office that was linked on this screen. */
    interface OfficeSelectionCallback {
        fun onOfficeSelected(account: AccountInfo?)
    }

    override fun getHostActivity(): LoginActivity? = activity as? LoginActivity

    /** The screen this one shows over: the login screen, or the main screen (opened from the Access tab's account dialog). */
    val host get() = activity as? ContentActivity

    override fun onConfigureBottomBar() {
        hostActivity?.observeConfig()
    }

    override fun onConfigureTitleBar() {
        hostActivity?.setupObservers()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Tied to this fragment as lifecycle owner, so the callback is removed when the fragment
        // is destroyed; nothing is registered if the host is not a LoginActivity.
        hostActivity?.onBackPressedDispatcher?.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backEvents.debug(
                    BackPressedLogMessage(1)
                )
            }
        })

        // A missing arguments bundle or key leaves this null, and the adapter then gets an empty
        // list.
        val accountInfos: List<AccountInfo>? = arguments?.let {
            it.getParcelableListCompat(
                "ARG_OFFICES", AccountInfo::class.java
            )
        }
        officeSignUpAdapter = OfficeSelectionAdapter(accountInfos ?: emptyList(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        binding = SignUpOfficeSelectionFragmentBinding.inflate(inflater, viewGroup)

        binding!!.apply {
            linkOfficeButton.setOnClickListener(LinkTenantClickListener(this@OfficeSelectionFragment))
            signOutButton.setOnClickListener(LogoutDialogClickListener(this@OfficeSelectionFragment))
        }

        return binding!!.rootView
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding!!.apply {
            officesRecyclerView.adapter = officeSignUpAdapter
            cancelButton.visibility = View.GONE
            signOutButton.visibility = View.VISIBLE
        }
    }

    override fun accept(position: Int, item: AccountInfo) {
        // Only accounts with a positive id can be linked
        val valid = (item.id ?: 0L) > 0L
        if (!valid) {
            AlertDialogFragment.Factory.createWithOptions(
                title = getString(R.string.error),
                message = getString(R.string.invalid_account_id),
                positiveButton = getString(R.string.ok),
                clickListener = OfficeSelectionListener(this, item)
            ).show(parentFragmentManager, "SignUpOfficeSelectionFragment.onItemClicked")
        }

        binding!!.linkOfficeButton.isEnabled = valid
    }
}
