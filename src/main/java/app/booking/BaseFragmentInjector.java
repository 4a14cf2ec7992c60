/*
 * Memberless interface that TimeslotHiltFragment casts its Hilt component to.
 */
package app.booking;

public interface BaseFragmentInjector {
}
