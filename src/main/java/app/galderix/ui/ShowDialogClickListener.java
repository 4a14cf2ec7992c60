/*
 * On click, creates a new QuickGalderixBookingFragment dialog and shows it in the list fragment's
 * parent fragment manager, tagged with the dialog class's canonical name.
 */
package app.galderix.ui;

import android.view.View;

import app.auth.verification.QuickGalderixBookingFragment;

public final class ShowDialogClickListener implements View.OnClickListener {

  public final GalderixBookingListFragment fragment;

  public ShowDialogClickListener(GalderixBookingListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    QuickGalderixBookingFragment dialog = new QuickGalderixBookingFragment();
    dialog.show(
      this.fragment.getParentFragmentManager(), QuickGalderixBookingFragment.class.getCanonicalName()
    );
  }
}
