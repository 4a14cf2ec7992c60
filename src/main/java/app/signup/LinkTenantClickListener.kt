/*
 * Handles a click on the office selection screen's link action. It reads the account chosen in the
 * adapter and either shows an invalid-account dialog or asks the profile view model to link that
 * tenant, passing the result to LinkTenantResultObserver.
 */
package app.signup

import android.view.View
import app.R

import androidx.lifecycle.Observer

import com.jalletia.one.profile.model.LinkTenantRequest

import app.dialog.AlertDialogFragment



class LinkTenantClickListener(private val fragment: OfficeSelectionFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        with(fragment) {
            val account = officeSignUpAdapter.selectedAccount
            backEvents.debug { "Selected account: $account" }
            // A null account or null id becomes 0, so null, zero and negative ids all show the
            // dialog. An id of 5 goes on to linking.
            val accountId = account?.id ?: 0L
            if (accountId < 1L) {
                loginActivity?.apply {
                    AlertDialogFragment.createWithOptions(
                                    getString(R.string.error),
                                    getString(R.string.invalid_account),
                                    getString(R.string.ok)
                            )
                            .show(supportFragmentManager, "MainActivity.invalidAccount")
                }
            } else {
                val liveData = profileViewModel.linkTenant(LinkTenantRequest(listOf(accountId)))
                val observer = Observer(LinkTenantResultObserver(fragment, account))
                viewLifecycleOwnerLiveData.value?.let { owner -> liveData.observe(owner, observer) }
            }
        }
    }
}
