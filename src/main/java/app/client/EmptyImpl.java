/*
 * Declares an empty final class that implements Marker without adding any members.
 */
package app.client;

import marker.Marker;

public final class EmptyImpl implements Marker {
}
