/*
 * Click handler that dismisses the booking credits sheet it holds, whichever view was clicked.
 */
package app.auth.verification;

import android.view.View;

public final class SheetDismissListener implements View.OnClickListener {
	public final BookingCreditsFragment dialog;

	public SheetDismissListener(BookingCreditsFragment bookingCreditsFragment) {
		this.dialog = bookingCreditsFragment;
	}

	public final void onClick(View view) {
		BookingCreditsFragment bookingCreditsFragment = this.dialog;
		bookingCreditsFragment.dismiss();
	}
}
