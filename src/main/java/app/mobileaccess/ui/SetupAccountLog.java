/*
 * Builds one of three log lines from an object read as a String, an InitializationResponse or a
 * LoginFragment, chosen by variant.
 */
package app.mobileaccess.ui;

import app.logging2.SessionPrefs;
import app.login2.LoginFragment;
import com.jalletia.one.config.model.InitializationResponse;

import kotlin.jvm.functions.Function0;

public final class SetupAccountLog implements Function0 {
	public final int variant;
	public final Object it;

	public SetupAccountLog(Object it, int variant) {
		this.variant = variant;
		this.it = it;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				return "setupCurrentAccountInfo: accBuilding = " + (String) this.it;
			case 1:
				{
					StringBuilder sb = new StringBuilder("setCurrentAccount: currentOfficeCentreId = ");
					sb.append(((InitializationResponse) this.it).getCurrentOfficeCentreId());
					return sb.toString();
				}
			default:
				// The login state is read from the fragment's shared preferences when invoked, not
				// when this object is made.
				return "handleLoginSuccess: isLoggedIn = "
						+ SessionPrefs.isLoggedIn(((LoginFragment) this.it).getSharedPreferences());
		}
	}
}
