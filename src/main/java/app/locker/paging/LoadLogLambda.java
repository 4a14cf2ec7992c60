/*
 * Runs one of four actions, chosen by kind, on a stored value. Three build message strings from a
 * long array, a WorkManager or a fragment's instances. The fourth shows a signed-out snackbar and
 * returns Unit.
 */
package app.locker.paging;

import com.jalletia.one.view.activity.LoginActivity;

import app.booking.BookingCancellationFragment;
import app.di3.StringIds;
import app.login2.LoginChoicesFragment;
import app.splash.ContentActivity;

import cache.SrgbColorspace;

import androidx.work.WorkManager;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class LoadLogLambda implements Function0<Object>
{
		public final int kind;

		public final Object value;

		public LoadLogLambda(Object obj, int i)
		{
				this.kind = i;
				this.value = obj;
		}

		@Override
		public final Object invoke()
		{
				switch (kind)
				{
						case 0:
								// The mapper turns each boxed long into its decimal text for the
								// call below.
								LongToStringMapper mapper = new LongToStringMapper();
								return MessageFormatter.format(
												"load: ids = ",
												app.stdlib.collections.ArraysKt.r((long[]) this.value, null, null, null, mapper, 31)
								);
						case 1:
								return "startQrCodeReplenishmentWorker: workManager = ".concat(String.valueOf((WorkManager) this.value));
						case 2:
								return SrgbColorspace.appendList("onCreate: instances = ", ((BookingCancellationFragment) this.value).getInstances());
						default:
								// The cast throws ClassCastException unless value is a
								// LoginChoicesFragment. If the fragment has no login activity,
								// nothing is shown and Unit is still returned.
								LoginActivity activity = ((LoginChoicesFragment) this.value).getLoginActivity();

								if (activity != null)
								{
										ContentActivity.showSnackbar(activity, StringIds.user_signed_out);
								}

								return Unit.INSTANCE;
				}
		}
}
