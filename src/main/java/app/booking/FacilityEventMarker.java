package app.booking;

/**
 * Marker interface.
 */
public interface FacilityEventMarker {
}
