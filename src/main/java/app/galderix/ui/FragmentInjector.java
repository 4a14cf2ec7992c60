/*
 * BaseHiltFragmentA casts its generated component to this type to inject a OneTimeBookingFragment.
 */
package app.galderix.ui;

public interface FragmentInjector {
   void inject(OneTimeBookingFragment fragment);
}
