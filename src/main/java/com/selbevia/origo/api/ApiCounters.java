/*
 * Static counters that the ApiClient constructor reads and then overwrites while it builds the
 * event configuration.
 */
package com.selbevia.origo.api;

public final class ApiCounters {
	public static int lastCounter;
	public static int seed = 1;
}
