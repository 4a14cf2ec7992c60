/*
 * Click listener that ends the upcoming instance of the stored booking through the owning
 * fragment.
 */
package app.galderix.ui;

import android.view.View;

import com.jalletia.one.galderix.model.GalderixBookingDetails;
import com.jalletia.one.galderix.model.GalderixBookingInstanceDetails;

public final class UpcomingInstanceClickListener implements View.OnClickListener {

  public final GalderixBookingDetailsFragment owner;

  public final GalderixBookingDetails details;

  public UpcomingInstanceClickListener(
      GalderixBookingDetailsFragment owner, GalderixBookingDetails details) {
    this.owner = owner; this.details = details;
  }

  @Override
  public final void onClick(View view) {
    GalderixBookingInstanceDetails upcomingInstance = details.getUpcomingBookingInstance();
    // The upcoming instance is read at click time; without one, endBooking receives null instead
    // of an instance id.
    Long bookingId
      = upcomingInstance != null
        ? upcomingInstance.getId() : null;
    owner.endBooking(bookingId);
  }
}
