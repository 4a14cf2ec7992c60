/*
 * Builds an onIdle log line naming the fragment's subscriptionJob, read when invoked, followed by
 * " completed" or " already completed" depending on the flag.
 */
package app.mobileaccess.ui;

import kotlin.jvm.functions.Function0;

public final class IdleJobLog implements Function0 {
	public final MobileAccessFragment fragment;
	public final boolean completed;

	public IdleJobLog(MobileAccessFragment fragment, boolean completed) {
		this.fragment = fragment;
		this.completed = completed;
	}

	@Override
	public final Object invoke() {
		StringBuilder sb = new StringBuilder("onIdle: ");
		sb.append(this.fragment.subscriptionJob);
		sb.append(this.completed ? " completed" : " already completed");
		return sb.toString();
	}
}
