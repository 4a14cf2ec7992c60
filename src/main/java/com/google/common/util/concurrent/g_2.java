/*
 * Runnable holding one of two deferred actions, picked by the int in a: case 0 passes the Supplier
 * in b and the Runnable in c to Callables.a, and any other value sends the StateSnapshot's value
 * to every observer in the list, in list order.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

import java.util.List;

import events.ValueObserver;
import state.StateSnapshot;

public final class g_2 implements Runnable {
	public final int a;
	public final Object b;
	public final Object c;

	public g_2(int caseIndex, Object input, Object target) {
		this.a = caseIndex;
		this.b = input;
		this.c = target;
	}

	@Override
	public final void run() {
		int caseIndex = this.a;
		Object target = this.c;
		Object input = this.b;
		switch (caseIndex) {
			case 0:
				Callables.a((Supplier) input, (Runnable) target);
				return;
			default:
				List<ValueObserver> observers = (List) input;
				for (ValueObserver observer : observers) {
					observer.onValue(((StateSnapshot) target).value);
				}
				return;
		}
	}
}
