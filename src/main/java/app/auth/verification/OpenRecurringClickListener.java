/*
 * Click handler that closes the quick booking sheet and then pushes a new recurring booking screen
 * onto the sheet's main activity.
 */
package app.auth.verification;

import android.view.View;

import app.galderix.ui.RecurringGalderixBookingFragment;
import app.splash.ContentActivity;

import com.jalletia.one.view.activity.MainActivity;

public final class OpenRecurringClickListener implements View.OnClickListener {
	public final QuickGalderixBookingFragment fragment;

	public OpenRecurringClickListener(QuickGalderixBookingFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		QuickGalderixBookingFragment quickGalderixBookingFragment = this.fragment;
		quickGalderixBookingFragment.dismiss();
		MainActivity mainActivity = quickGalderixBookingFragment.getMainActivity();
		// When getMainActivity returns null, the click ends after dismissing the sheet and no
		// recurring booking screen is added.
		if (mainActivity != null) {
			RecurringGalderixBookingFragment recurringGalderixBookingFragment = new RecurringGalderixBookingFragment();
			int flag = ContentActivity.navigationFlag;
			mainActivity.addFragment(recurringGalderixBookingFragment, true, false);
		}
	}
}
