/*
 * Interface with no members; BaseHiltPreference casts its generated component to this type.
 */
package app.booking;

public interface FragmentComponentA {}
