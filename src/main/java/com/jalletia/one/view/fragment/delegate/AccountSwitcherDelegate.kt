/*
 * Loads the user's linked accounts and tracks which one is selected, and switches the current
 * account for a mobile access fragment. Results come back as LiveData that is observed against the
 * hosting MainActivity, so nothing is loaded or switched while the fragment has no such activity.
 * loadAccountInfo fills accounts, and findSelectedAccount needs that list to match an office id.
 * switchAccount reports progress through onAccountChange: PRE_SET before the change and POST_SET
 * once it has been stored.
 */
package com.jalletia.one.view.fragment.delegate

import androidx.lifecycle.Observer
import app.mobileaccess.ui.AccountChangeListener
import app.mobileaccess.ui.MobileAccessFragment
import com.jalletia.common.model.Status
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.mobileaccess.viewmodel.QRViewModel
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.view.activity.MainActivity
import mu.KLogger
import mu.KotlinLogging

class AccountSwitcherDelegate(
    private val fragment: MobileAccessFragment,
    private val authViewModel: AuthViewModel,
    val configViewModel: ConfigViewModel,
    val userProfileViewModel: UserProfileViewModel,
    val qrViewModel: QRViewModel,
    val onBusy: () -> Unit,
    val onIdle: (Status) -> Unit,
    val onAccountChangeError: (Exception?, String?) -> Unit,
    val onAccountChange: AccountChangeListener
) {

    enum class AcronymBadgeType {
        PROFILE_NAME, COMPANY_NAME
    }

    enum class AccountChangeType {
        GET, PRE_SET, POST_SET
    }

    /**
     * Despite its name, this is the logger for this class's debug traces.
     */
    val disposables: KLogger = KotlinLogging.logger {}

    var accounts = listOf<AccountInfo>()
    /**
     * Once switchAccount sets this, it takes precedence over the office-id lookup in
     * findSelectedAccount.
     */
    var selectedAccount: AccountInfo? = null


    fun loadAccountInfo(onDone: (AccountInfo?) -> Unit) {
        getMainActivity()?.let { activity ->

            userProfileViewModel.loadAllAccount().observe(
                activity,
                Observer { result ->
                    result.let {

                        // Only ERROR and SUCCESS are handled, so any other status is ignored
                        // without calling onDone.
                        if (it.status == Status.ERROR) {

                            // The error is passed as a message only, with no exception, and onDone
                            // then gets null.
                            onAccountChangeError.invoke(null, it.message)

                            onDone.invoke(null)

                        } else if (it.status == Status.SUCCESS) {

                            // If SUCCESS carries null data, onDone is never invoked and accounts
                            // keeps its previous contents.
                            it.data?.let { list ->
                                // The switcher holds the user's accounts, not those open to the user and not linked yet.
                                accounts = list.filter { it.linked != false }
                                onDone.invoke(findSelectedAccount())
                            }
                        }
                    }
                })
        }
    }

    fun findSelectedAccount(): AccountInfo? {
        // The lookup matches account id against the configured office id. For example, if
        // currentOfficeCentreId is 42, the account with id 42 is returned. The result is null when
        // nothing matches or accounts is empty.
        return (selectedAccount ?: accounts.find { account ->
            account.id == configViewModel.repository.getInitialization().currentOfficeCentreId
        }).also {
            disposables.debug { "Available accounts: ${accounts}" }
            disposables.debug { "Found matching account: ${it}" }
        }
    }

    fun refresh() {

        // Only an ERROR status is reported, and it is reported as an authentication failure.
        observeStatus { status ->
            if (status == Status.ERROR) {
                onAccountChangeError.invoke(
                    Exception("User not authenticated."),
                    "User not authenticated."
                )
            }
        }

        // load all account
        loadAccountInfo { }
    }

    fun getMainActivity(): MainActivity? {
        // Returns null when the fragment is detached or hosted by another activity, and callers
        // then do nothing.
        return fragment.activity as? MainActivity
    }


    fun observeStatus(callback: (Status) -> Unit) {
        disposables.debug { "Observing user status" }

        getMainActivity()?.let { activity ->
            userProfileViewModel.loadUserProfile().observe(
                activity,
                Observer { resource ->
                    callback.invoke(resource.status)
                })
        }
    }

    fun switchAccount(
        account: AccountInfo
    ) {

        // check if the account that is being switched to is the currently selected account
        if (userProfileViewModel.repository.getCurrentAccount()?.id == account.id) {
            disposables.debug { "Same account has been selected!" }
            // Choosing the current account sends PRE_SET only, with no device removal and no
            // POST_SET.
            return onAccountChange.invoke(AccountChangeType.PRE_SET)
        }

        disposables.debug { "Switching account to: ${account}..." }

        onAccountChange.invoke(AccountChangeType.PRE_SET)

        // fetch and store the current office id
        val previousOfficeId = configViewModel.repository.getInitialization().currentOfficeCentreId
            ?: authViewModel.getOfficeCentreId().takeIf { it != -1L }

        disposables.debug { "Set previous office: ${previousOfficeId}" }

        getMainActivity()?.let { activity ->

            authViewModel.removeDevice(account.id ?: 0L).observe(
                activity,
                Observer { status ->
                    status?.let {
                        // On any other status, the current account stays unchanged and POST_SET is
                        // not sent.
                        if (it.status == Status.SUCCESS) {
                            // The chosen account is the current one from here on: its office is the one the QR code
                            // and the configuration are asked for.
                            userProfileViewModel.repository.setCurrentAccount(account)
                            selectedAccount = account
                            onAccountChange.invoke(AccountChangeType.POST_SET)
                        }
                    }
                })
        }
    }
}
