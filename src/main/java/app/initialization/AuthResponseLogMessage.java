/*
 * Supplies a value chosen by kind when invoked. Most kinds build log text from the payload cast to
 * the type that kind expects, while kind 2 performs navigation and returns Unit. A mismatched
 * payload throws ClassCastException only when invoke runs.
 */
package app.initialization;


import app.booking.BookingDetailsFragment;
import app.booking.BookingListFragment;
import app.splash.ContentActivity;

import com.jalletia.one.common.model.SystemData;
import com.jalletia.one.view.activity.MainActivity;



import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AuthResponseLogMessage implements Function0 {
	public final int kind;
	public final Object payload;

	public AuthResponseLogMessage(Object obj, int i) {
		this.kind = i;
		this.payload = obj;
	}

	public final Object invoke() {
		switch (this.kind) {
			case 0:
				// The value printed for kind 0 is getLastLoginTime() from the payload's auth
				// repository.
				return "initialize: authRepository.officeCentreId = " + ((InitializationRepository) this.payload).getAuthRepository().getLastLoginTime();
			case 1:
				return "saveChanges: avatarFile = " + ((File) this.payload).getAbsolutePath();
			case 2:
				// After a payment, kind 2 navigates back to BookingListFragment; otherwise it
				// calls navigateBack with null. If getMainActivity returns null, nothing happens
				// in either case.
				BookingDetailsFragment bookingDetailsFragment = (BookingDetailsFragment) this.payload;
				if (bookingDetailsFragment.getMakePayment()) {
					MainActivity mainActivity = bookingDetailsFragment.getMainActivity();
					if (mainActivity != null) {
						mainActivity.navigateBack(BookingListFragment.class);
						return Unit.INSTANCE;
					}
				} else {
					MainActivity mainActivity2 = bookingDetailsFragment.getMainActivity();
					if (mainActivity2 != null) {
						int flag = ContentActivity.navigationFlag;
						mainActivity2.navigateBack(null);
					}
				}
				return Unit.INSTANCE;
			case 3:
				return "setupDaysOfWeekListener: frequency = " + ((SystemData) this.payload);
			case 4:
				return "handleLoginSuccess: officeCentreId = " + ((Long) this.payload);
			default:
				// Any kind above 4 wraps the location in single quotes, so a location of Lobby
				// prints as 'Lobby' and null prints as 'null'.
				return "updateUnitVenue: location = '" + (String) this.payload + "'";
		}
	}
}
