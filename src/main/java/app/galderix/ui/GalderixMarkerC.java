/*
 * BaseHiltFragmentB casts its generated component to this memberless type, which requires no
 * methods.
 */
package app.galderix.ui;

public interface GalderixMarkerC {
}
