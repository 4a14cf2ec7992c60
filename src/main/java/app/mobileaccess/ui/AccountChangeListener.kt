package app.mobileaccess.ui

import account.ui.ChangePasswordFragment
import app.mobileaccess.BackNavigationLogSupplier
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.one.view.fragment.delegate.AccountSwitcherDelegate

// kind 0: reacts to account switcher changes; kind 1: revalidates the password inputs on text change.
class AccountChangeListener(
    private val target: AnalyticsBaseFragment,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        if (kind == 0) {
            // Any value other than an account change type throws a ClassCastException here, as
            // does a target that is not a MobileAccessFragment.
            val type = it as AccountSwitcherDelegate.AccountChangeType
            val b = target as MobileAccessFragment
            when (type) {
                AccountSwitcherDelegate.AccountChangeType.GET -> b.loadAccountInfo()
                AccountSwitcherDelegate.AccountChangeType.PRE_SET -> b.activeDialog?.dismiss()
                AccountSwitcherDelegate.AccountChangeType.POST_SET -> {
                    // After a switch the news selection and back navigation events go out before
                    // the QR code is requested, and the header is reloaded between them.
                    b.eventChannel.debug(NewsSelection(1))
                    b.loadAccountInfo()
                    b.eventChannel.debug(BackNavigationLogSupplier(3))
                    b.requestQrAccess()
                }
            }
        } else {
            // The cast only checks that the text is a String; validation rereads the inputs from
            // the fragment itself.
            it as String
            val b = target as ChangePasswordFragment
            b.validateInputs()
        }
    }
}
