/*
 * Click listener that asks the owning fragment to end the upcoming instance of the stored booking.
 */
package app.galderix.ui;

import android.view.View;

import com.jalletia.one.galderix.model.GalderixBookingDetails;
import com.jalletia.one.galderix.model.GalderixBookingInstanceDetails;

public final class OpenUpcomingInstanceClickListener implements View.OnClickListener {

  public final GalderixBookingDetailsFragment owner;

  public final GalderixBookingDetails details;

  public OpenUpcomingInstanceClickListener(
      GalderixBookingDetailsFragment owner, GalderixBookingDetails details) {
    this.owner = owner; this.details = details;
  }

  @Override
  public final void onClick(View view) {
    GalderixBookingInstanceDetails upcomingInstance = details.getUpcomingBookingInstance();
    // The upcoming instance is read at click time, not at construction; when there is none,
    // endBooking is called with null instead of an id.
    Long instanceId
      = upcomingInstance != null
        ? upcomingInstance.getId() : null;
    owner.endBooking(instanceId);
  }
}
