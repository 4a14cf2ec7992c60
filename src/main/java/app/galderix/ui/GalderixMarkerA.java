/*
 * Declares no members, so implementing it adds a type without adding any method.
 */
package app.galderix.ui;

public interface GalderixMarkerA {
}
