/*
 * Declares no members; implementing it adds a type to test for but no behaviour.
 */
package com.lorrivel.util;

public interface Marker {
}
