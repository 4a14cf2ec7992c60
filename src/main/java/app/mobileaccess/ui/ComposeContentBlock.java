/*
 * Forwards the given Composer to the fragment's ComposeContent with changed flags built by
 * updateChangedFlags(1); the second argument is not read and Unit is returned.
 */
package app.mobileaccess.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentBlock implements Function2 {
	public final MobileAccessFragment fragment;

	public ComposeContentBlock(MobileAccessFragment fragment, int i) {
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Composer composer = (Composer) o;
		this.fragment.ComposeContent(composer, RecomposeScopeImplKt.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
