/*
 * Checked exception whose optional message is passed unchanged to Exception.
 */
package com.selbevia.origo.analytics.error;

import org.jetbrains.annotations.Nullable;

public final class MelEventTrackException extends Exception {

	public MelEventTrackException(@Nullable final String message) {
		super(message);
	}
}
