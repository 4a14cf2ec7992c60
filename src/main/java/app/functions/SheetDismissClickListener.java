package app.functions;

import android.view.View;

/**
 * Click listener that only dismisses the held dialog; the view argument is ignored.
 */
public final class SheetDismissClickListener implements View.OnClickListener {
	public final CreateButtonClickListener dialog;

	public SheetDismissClickListener(CreateButtonClickListener dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		CreateButtonClickListener createButtonClickListener = this.dialog;
		createButtonClickListener.dismiss();
	}
}
