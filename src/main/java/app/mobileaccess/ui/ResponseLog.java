/*
 * Performs one of four actions chosen by variant, reading the stored object as a fragment, a
 * String, a PopupMenu or a Retrofit Response to match.
 */
package app.mobileaccess.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.Response;

public final class ResponseLog implements Function0 {
	public final int variant;
	public final Object initialResult;

	public ResponseLog(Object initialResult, int variant) {
		this.variant = variant;
		this.initialResult = initialResult;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				return "updateQrImage: prevQr = " + ((MobileAccessFragment) this.initialResult).currentQrCode;
			case 1:
				return "setupGalderixListener: startDate = " + (String) this.initialResult;
			// Variant 2 dismisses the popup menu rather than building text, and returns
			// Unit.INSTANCE.
			case 2:
				((androidx.appcompat.widget.PopupMenu) this.initialResult).dismiss();
				return Unit.INSTANCE;
			default:
				{
					StringBuilder sb = new StringBuilder("getSmartDeviceListInfo: initialResult = ");
					sb.append((Response) this.initialResult);
					return sb.toString();
				}
		}
	}
}
