/*
 * An empty final class; it declares no fields, methods or constructors.
 */
package com.assaabloy.mobilekeys.api.analytics.device3;

public final class PackageInfoHelper {
}
