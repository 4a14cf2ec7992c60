package app.galderix.ui;

/**
 * Callback that receives a GalderixListFragment.
 */
public interface ActivityInjector {
   void onActivityReady(GalderixListFragment fragment);
}
