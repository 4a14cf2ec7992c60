/*
 * Empty type that HiltLegacyFragmentBase casts its generated component to on attach.
 */
package app.mobileaccess.ui;

public interface HiltEntryPoint {
}
