/*
 * Builds one of three log lines on demand, chosen by the variant fixed at construction; the single
 * stored object is cast to a different type for each variant.
 */
package app.mobileaccess.ui;

import com.jalletia.common.model.Resource;
import com.jalletia.one.profile.model.AccountInfo;
import com.jalletia.one.view.fragment.delegate.AccountSwitcherDelegate;

import kotlin.jvm.functions.Function0;

public final class AccountBuildingLog implements Function0 {
	public final int variant;
	public final Object accountSwitcher;

	public AccountBuildingLog(Object accountSwitcher, int variant) {
		this.variant = variant;
		this.accountSwitcher = accountSwitcher;
	}

	@Override
	public final Object invoke() {
		// The stored object must match the variant: a String for 0, an AccountSwitcherDelegate for
		// 1, a Resource otherwise, or the cast throws ClassCastException.
		switch (this.variant) {
			case 0:
				return "setupCurrentAccountInfo: authBuilding = " + (String) this.accountSwitcher;
			case 1:
				{
					AccountInfo accountInfo = ((AccountSwitcherDelegate) this.accountSwitcher).findSelectedAccount();
					StringBuilder sb = new StringBuilder("setCurrentAccount: currentAccount.id = ");
					sb.append(accountInfo != null ? accountInfo.getId() : null);
					return sb.toString();
				}
			default:
				return "confirmBooking: HTTP response code = " + ((Resource) this.accountSwitcher).getErrorCode();
		}
	}
}
