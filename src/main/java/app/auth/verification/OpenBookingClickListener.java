/*
 * Click handler that closes the quick booking sheet and then pushes a new one-time booking screen
 * onto the sheet's main activity.
 */
package app.auth.verification;

import android.view.View;

import app.galderix.ui.OneTimeBookingFragment;
import app.splash.ContentActivity;

import com.jalletia.one.view.activity.MainActivity;

public final class OpenBookingClickListener implements View.OnClickListener {
	public final QuickGalderixBookingFragment fragment;

	public OpenBookingClickListener(QuickGalderixBookingFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		QuickGalderixBookingFragment quickGalderixBookingFragment = this.fragment;
		quickGalderixBookingFragment.dismiss();
		MainActivity mainActivity = quickGalderixBookingFragment.getMainActivity();
		// When getMainActivity returns null, the click only dismisses the sheet and opens no
		// screen.
		if (mainActivity != null) {
			OneTimeBookingFragment oneTimeBookingFragment = new OneTimeBookingFragment();
			int flag = ContentActivity.navigationFlag;
			mainActivity.addFragment(oneTimeBookingFragment, true, false);
		}
	}
}
