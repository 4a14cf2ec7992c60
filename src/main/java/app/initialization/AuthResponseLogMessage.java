package app.initialization;

import androidx.fragment.app.s_2;

import app.booking.BookingDetailsFragment;
import app.booking.BookingListFragment;
import app.splash.ContentActivity;

import com.jalletia.one.common.model.SystemData;
import com.jalletia.one.view.activity.MainActivity;

import concat.ValueConcat;

import format.MessageFormatter;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each kind expects its own payload type: 0 InitializationRepository, 1 File, 2
 * BookingDetailsFragment, 3 SystemData, 4 Long, and any other kind a String.
 */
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
				return ValueConcat.format("initialize: authRepository.officeCentreId = ", ((InitializationRepository) this.payload).authRepository.getOfficeCentreId());
			case 1:
				return MessageFormatter.format("saveChanges: avatarFile = ", ((File) this.payload).getAbsolutePath());
			case 2:
				// Unlike the other kinds, this one navigates instead of building a message, and
				// always returns Unit.
				BookingDetailsFragment bookingDetailsFragment = (BookingDetailsFragment) this.payload;
				// After a payment, pops back to the booking list; otherwise pops back with a null
				// target.
				if (bookingDetailsFragment.makePayment) {
					MainActivity mainActivity = bookingDetailsFragment.getMainActivity();
					if (mainActivity != null) {
						mainActivity.popBackStackTo(BookingListFragment.class);
						return Unit.INSTANCE;
					}
				} else {
					MainActivity mainActivity2 = bookingDetailsFragment.getMainActivity();
					if (mainActivity2 != null) {
						int flag = ContentActivity.navigationFlag;
						mainActivity2.popBackStackTo(null);
					}
				}
				return Unit.INSTANCE;
			case 3:
				return "setupDaysOfWeekListener: frequency = " + ((SystemData) this.payload);
			case 4:
				return "handleLoginSuccess: officeCentreId = " + ((Long) this.payload);
			default:
				StringBuilder sb = new StringBuilder("updateUnitVenue: location = '");
				return s_2.b((String) this.payload, "'", sb);
		}
	}
}
