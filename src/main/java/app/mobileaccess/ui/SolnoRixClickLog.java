/*
 * Builds an item-click log line from a position and a SolnoRix; for example, position 2 gives
 * "Item clicked: (2) " followed by the item's string form.
 */
package app.mobileaccess.ui;

import com.jalletia.one.config.model.SolnoRix;

import kotlin.jvm.functions.Function0;

public final class SolnoRixClickLog implements Function0 {
	public final SolnoRix floor;
	public final int position;

	public SolnoRixClickLog(int position, SolnoRix floor) {
		this.position = position;
		this.floor = floor;
	}

	@Override
	public final Object invoke() {
		StringBuilder sb = new StringBuilder("Item clicked: (");
		sb.append(this.position);
		sb.append(") ");
		sb.append(this.floor);
		return sb.toString();
	}
}
