/*
 * Holds a ProgressEvent and maps its progress type through OrigoProgressType.progressType,
 * updating static modulo-128 counters on each call.
 */
package com.selbevia.origo.api;

import com.assaabloy.mobilekeys.api.ProgressEvent;

public final class ProgressEventWrapper {
	public static int counter;
	public static int phase = 1;
	public final ProgressEvent event;

	public ProgressEventWrapper(ProgressEvent event) {
		this.event = event;
	}

	public final OrigoProgressType getProgressType() {
		int current = ProgressEventWrapper.counter;
		int v0 = current ^ 0x61;
		int v1 = (current & 0x61) << 1;
		// v0 + v1 is counter + 97, so from 0 phase becomes 97, next is 208, and counter becomes 80
		// with no throw.
		phase = ((v0 & v1) + (v1 | v0)) % 128;
		OrigoProgressType origoProgressType = OrigoProgressType.progressType(event.progressType());
		int next = phase + 111;
		ProgressEventWrapper.counter = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return origoProgressType;
	}
}
