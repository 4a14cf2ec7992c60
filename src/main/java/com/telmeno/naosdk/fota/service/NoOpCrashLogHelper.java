/*
 * Crash-log helper whose every method ignores its arguments, so any identifiers, messages and
 * key-value entries passed to it are dropped.
 */
package com.telmeno.naosdk.fota.service;

import com.telmeno.naosdk.api.ICrashLogHelper;

public final class NoOpCrashLogHelper extends ICrashLogHelper
{
	@Override
	public final void setUserIdentifier(String identifier){

	}
	@Override
	public final void log(String message){

	}
	@Override
	public final void setFloat(String key, float value){

	}
	@Override
	public final void setInt(String key, int value){

	}

	@Override
	public final void setString(String key, String value){

	}
	@Override
	public final void setBool(String key, boolean value){

	}

}
