/*
 * Click listener that, on any click, passes the booking details it was built with to the owning
 * fragment's openBookingDetails; the clicked view is ignored.
 */
package app.galderix.ui;

import android.view.View;

import com.jalletia.one.galderix.model.GalderixBookingDetails;

public final class CancelBookingClickListener implements View.OnClickListener {

  public final GalderixBookingDetailsFragment owner;

  public final GalderixBookingDetails details;

  public CancelBookingClickListener(
      GalderixBookingDetailsFragment owner, GalderixBookingDetails details) {
    this.owner = owner; this.details = details;
  }

  @Override
  public final void onClick(View view) {
    owner.openBookingDetails(details);
  }
}
