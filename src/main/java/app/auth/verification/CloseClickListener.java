/*
 * Click handler that dismisses the card details dialog passed at construction, whichever view the
 * listener is set on.
 */
package app.auth.verification;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
	public final CardDetailsFragment dialog;

	public CloseClickListener(CardDetailsFragment cardDetailsFragment) {
		this.dialog = cardDetailsFragment;
	}

	public final void onClick(View view) {
		CardDetailsFragment cardDetailsFragment = this.dialog;
		cardDetailsFragment.dismiss();
	}
}
