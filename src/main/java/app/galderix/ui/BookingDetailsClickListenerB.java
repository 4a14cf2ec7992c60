/*
 * Click listener that passes the details bound at construction to the handler's
 * openRecurringDetails. The clicked view is ignored, so one listener serves any view it is set on.
 */
package app.galderix.ui;

import android.view.View;

import com.jalletia.one.galderix.model.GalderixBookingDetails;

public final class BookingDetailsClickListenerB implements View.OnClickListener {
   public final GalderixBookingDetailsFragment handler;
   public final GalderixBookingDetails details;

   public BookingDetailsClickListenerB(GalderixBookingDetailsFragment handler, GalderixBookingDetails details) {
      this.handler = handler;
      this.details = details;
   }

   @Override
   public final void onClick(View view) {
      this.handler.openRecurringDetails(this.details);
   }
}
