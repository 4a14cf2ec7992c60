/*
 * BaseHiltFragmentC casts its generated component to this type to inject a
 * RecurringGalderixBookingFragment.
 */
package app.galderix.ui;

public interface ScreenInjector {
   void inject(RecurringGalderixBookingFragment fragment);
}
