/*
 * Injection entry point that BookingDetailsFragmentBase calls once per fragment on attach.
 */
package app.galderix.ui;

public interface GalderixInjector {

  void inject(GalderixBookingDetailsFragment fragment);
}
