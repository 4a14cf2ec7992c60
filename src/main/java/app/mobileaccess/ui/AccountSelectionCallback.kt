/*
 * Turns one callback argument into UI work, with the branch picked by the kind given at
 * construction. Kind 0 takes an account-list Resource for a MobileAccessFragment: it shows
 * progress while loading, and otherwise hides progress, shows a toast when the load did not
 * succeed, and builds an account selection dialog. Kind 1 logs a string and stores it in a
 * UserProfileFragment's dialogState if that is still empty. Any other kind writes the string into
 * a TextInputEditText. The target and the argument must match the kind, or the casts throw
 * ClassCastException.
 */
package app.mobileaccess.ui

import account.ui.UserProfileFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.adapters.AccountInfoAdapter
import app.databinding.ScrollButtonsListBinding
import app.dialog.AlertDialogFragment
import app.di3.Resources2
import app.lambdas.DialogClickListener
import app.lambdas.DismissAndOpenBookingListener
import app.lambdas.LaunchClickListener
import app.lambdas.LaunchClickListenerAlt
import app.ui.PathLogAction
import com.google.android.material.textfield.TextInputEditText
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.profile.model.AccountInfo

class AccountSelectionCallback(private val target: Any?, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Generics are erased, so only the Resource type is checked here; a list holding
                // other element types fails later, when an element is read.
                val res = p1 as Resource<List<AccountInfo>>
                val fragment = target as MobileAccessFragment
                when (res.status) {
                    Status.LOADING -> {
                        val main = fragment.getMainActivity()
                        main?.showProgress()
                    }
                    else -> {
                        val mainActivity = fragment.getMainActivity()
                        mainActivity?.hideProgress()

                        // Statuses other than LOADING and SUCCESS still go on to build the dialog,
                        // so the user gets the toast and the dialog.
                        if (res.status != Status.SUCCESS) {
                            // A null message falls back to the generic initialization error
                            // string.
                            val message = res.message
                                ?: fragment.getString(Resources2.StringIds.unable_to_get_initialization_data)
                            Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
                        }

                        // Accounts from the response that the switcher does not hold yet
                        val localIds = fragment.accountSwitcher.accounts.map { it.id }
                        // processed is null when the response has no data. For example, local ids
                        // [1, 2] and remote ids [2, 3] leave only the account with id 3.
                        val processed = res.data?.filter { remote -> localIds.none { it == remote.id } }

                        val currentActivity = fragment.getMainActivity()
                        val selectedAccount = fragment.accountSwitcher.findSelectedAccount()
                        val accounts = fragment.accountSwitcher.accounts
                        val barcodeScanner = fragment.scanLauncher
                        var shownDialog: AlertDialogFragment? = null
                        // Without an activity no dialog is built, and activeDialog is set to null
                        // below.
                        if (currentActivity != null) {
                            val ctx = fragment.requireContext()
                            val dialogBinding = ScrollButtonsListBinding.inflate(LayoutInflater.from(ctx))
                            val dialogFragment = AlertDialogFragment.Factory.createWithContent(dialogBinding.root as ViewGroup)
                            dialogBinding.buttonClose.setOnClickListener(DialogClickListener(dialogFragment, 0))
                            dialogBinding.buttonManage.setOnClickListener(
                                DismissAndOpenBookingListener(dialogFragment, currentActivity)
                            )

                            // A non-empty switcher shows the account list and the add button. An
                            // empty one shows the shopper info text and the verify-tenant button
                            // instead.
                            if (accounts.isNotEmpty()) {
                                // Selected account first, then the others
                                val (highlighted, rest) = accounts.partition { it.id == selectedAccount?.id }
                                val sorted = highlighted + rest

                                val title = ctx.getString(Resources2.StringIds.select_account)
                                dialogBinding.textViewHeader.text = title
                                dialogBinding.textViewShopperInfo.visibility = View.GONE

                                dialogBinding.recyclerViewAccounts.apply {
                                    visibility = View.VISIBLE
                                    adapter = AccountInfoAdapter(sorted, selectedAccount, fragment)
                                }

                                // The add button gets a new ArrayList of processed, or null when
                                // there is no response data, together with the scan launcher.
                                dialogBinding.buttonAdd.apply {
                                    visibility = View.VISIBLE
                                    setOnClickListener(
                                        LaunchClickListener(
                                            ctx,
                                            currentActivity,
                                            dialogFragment,
                                            processed?.let { ArrayList(it) },
                                            fragment,
                                            barcodeScanner
                                        )
                                    )
                                }

                                dialogBinding.buttonVerfiyTenant.visibility = View.GONE
                            } else {
                                dialogBinding.textViewHeader.text =
                                    ctx.getString(Resources2.StringIds.my_account2)
                                dialogBinding.textViewShopperInfo.visibility = View.VISIBLE
                                dialogBinding.recyclerViewAccounts.visibility = View.GONE
                                dialogBinding.buttonAdd.visibility = View.GONE
                                // This gets the same arguments as the add button above, but
                                // through the other listener class.
                                dialogBinding.buttonVerfiyTenant.apply {
                                    visibility = View.VISIBLE
                                    setOnClickListener(
                                        LaunchClickListenerAlt(
                                            ctx,
                                            currentActivity,
                                            dialogFragment,
                                            processed?.let { ArrayList(it) },
                                            fragment,
                                            barcodeScanner
                                        )
                                    )
                                }
                            }

                            // The dialog is shown from the fragment's childFragmentManager under a
                            // fixed tag.
                            dialogFragment.show(
                                fragment.childFragmentManager,
                                "BaseFragment.showAccountSelectionDialog"
                            )
                            shownDialog = dialogFragment
                        }
                        // This is overwritten on every call that is not LOADING, so a missing
                        // activity clears any earlier reference.
                        fragment.activeDialog = shownDialog
                    }
                }
            }
            1 -> {
                val p1 = p1 as String?
                val pendingActions = (target as UserProfileFragment).pendingActions
                val contentActivityProvider = PathLogAction(p1, 2)
                pendingActions.debug(contentActivityProvider)
                // Null or empty strings are logged but never stored.
                if (!p1.isNullOrEmpty()) {
                    val dialogState = target.dialogState
                    val value = dialogState.value
                    // Only the first non-empty value is kept, and later ones do not replace it.
                    if (value.isNullOrEmpty()) {
                        dialogState.value = p1
                    }
                }
            }
            else -> {
                // A null string goes straight to setText.
                val v1 = p1 as String?
                (target as TextInputEditText).setText(v1)
            }
        }
    }
}
