/*
 * Click listener that passes the details bound at construction to the handler's
 * openBookingDetails, the same call BookingDetailsClickListenerA makes. The clicked view is
 * ignored.
 */
package app.galderix.ui;

import android.view.View;

import com.jalletia.one.galderix.model.GalderixBookingDetails;

public final class CancelBookingClickListener2 implements View.OnClickListener {
   public final GalderixBookingDetailsFragment handler;
   public final GalderixBookingDetails details;

   public CancelBookingClickListener2(GalderixBookingDetailsFragment handler, GalderixBookingDetails details) {
      this.handler = handler;
      this.details = details;
   }

   @Override
   public final void onClick(View view) {
      this.handler.openBookingDetails(this.details);
   }
}
