/*
 * Accepts an AccountInfo and returns Unit.INSTANCE without acting on it; a non-AccountInfo
 * argument throws ClassCastException.
 */
package app.mobileaccess.ui;

import com.jalletia.one.profile.model.AccountInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IgnoreAccountInfo implements Function1 {
	@Override
	public final Object invoke(Object o) {
		AccountInfo accountInfo = (AccountInfo) o;
		return Unit.INSTANCE;
	}
}
