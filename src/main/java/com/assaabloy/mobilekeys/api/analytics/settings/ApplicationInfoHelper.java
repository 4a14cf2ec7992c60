/*
 * An empty final class; it declares no fields, methods or constructors.
 */
package com.assaabloy.mobilekeys.api.analytics.settings;

public final class ApplicationInfoHelper {
}
