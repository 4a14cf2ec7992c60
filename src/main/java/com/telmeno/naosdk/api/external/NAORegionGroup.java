package com.telmeno.naosdk.api.external;

/** A group of regions, as the engine parses it from a file. */
public final class NAORegionGroup {
}
