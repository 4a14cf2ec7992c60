/*
 * Empty interface; BaseHiltService casts its generated Hilt component to this type.
 */
package app.booking;

public interface FragmentComponentB {}
